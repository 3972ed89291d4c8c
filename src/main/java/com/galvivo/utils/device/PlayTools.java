/*
 * Media volume (STREAM_MUSIC) of the device.
 */
package com.galvivo.utils.device;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

public class PlayTools {

    private static AudioManager audio(Activity activity) {
        return (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Sets the music volume, kept within 0..max. */
    public static void setVolume(Activity activity, int volume) {
        AudioManager am = audio(activity);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
    }

    /** The current music volume. */
    public static int getVolume(Activity activity) {
        return audio(activity).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** The maximum music volume. */
    public static int getMaxVolume(Activity activity) {
        return audio(activity).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
