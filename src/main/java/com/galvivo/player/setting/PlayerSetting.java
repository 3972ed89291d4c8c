/*
 * Holds one set of player options as public mutable fields, plus a factory that fills them with
 * starting values.
 */
package com.galvivo.player.setting;

public class PlayerSetting {
    public int displayRatio;
    public int mirrorMode;
    public float playbackSpeed;
    public String sourceUrl;
    public int playCore;
    public int rotation;
    public int audioTrack;
    public int subtitleTrack;
    public int startPosition;

    /**
     * Sets ratio, core, start position, mirror mode and rotation to -1, speed to 1.0 and both
     * tracks to 0, while sourceUrl stays null.
     */
    public static PlayerSetting createDefault() {
        PlayerSetting setting = new PlayerSetting();
        setting.displayRatio = -1;
        setting.playCore = -1;
        setting.startPosition = -1;
        setting.mirrorMode = -1;
        setting.rotation = -1;
        setting.playbackSpeed = 1.0f;
        setting.audioTrack = 0;
        setting.subtitleTrack = 0;
        return setting;
    }

    public interface MirrorMode {
    }

    public interface AspectRatio {
    }

    public interface PlayCore {
    }
}
