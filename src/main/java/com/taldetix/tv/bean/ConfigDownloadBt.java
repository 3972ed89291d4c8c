/*
 * Holds the download settings that Gson maps from the global configuration entry stored under a
 * fixed key.
 */
package com.taldetix.tv.bean;

import com.google.gson.annotations.SerializedName;
import com.galvivo.global.GlobalConfig;
import com.taldetix.tv.utils.GCDefaultConst;

public class ConfigDownloadBt {
    @SerializedName("priorityPlay")
    private int priorityPlay;
    @SerializedName("playTime")
    private int playTime;
    @SerializedName("torrentTime")
    private int torrentTime;
    @SerializedName("minSize")
    private int minSize;
    @SerializedName("thunderEnable")
    private boolean thunderEnable;

    /**
     * Starts as true, so when the JSON omits forceThunder, the no-argument constructor leaves it
     * true; every other field falls back to 0 or false.
     */
    @SerializedName("forceThunder")
    private boolean forceThunder = true;

    /**
     * Asks GlobalConfig for the entry under the key config.download.bt as this class, passing
     * GCDefaultConst.getDefault() as the third argument. Each call goes through GlobalConfig
     * again, since nothing is cached here.
     */
    public static ConfigDownloadBt read() {
        return GlobalConfig.getInstance().getConfig("config.download.bt", ConfigDownloadBt.class, GCDefaultConst.getDefault());
    }

    public boolean isForceThunder() {
        return forceThunder;
    }

    public void setForceThunder(boolean forceThunder) {
        this.forceThunder = forceThunder;
    }

    public int getMinSize() {
        return minSize;
    }

    public int getPlayTime() {
        return playTime;
    }

    public int getPriorityPlay() {
        return priorityPlay;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setPriorityPlay(int priorityPlay) {
        this.priorityPlay = priorityPlay;
    }

    public int getTorrentTime() {
        return torrentTime;
    }

    public void setTorrentTime(int torrentTime) {
        this.torrentTime = torrentTime;
    }

    public boolean isThunderEnable() {
        return thunderEnable;
    }

    public void setThunderEnable(boolean thunderEnable) {
        this.thunderEnable = thunderEnable;
    }
}
