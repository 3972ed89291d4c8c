/*
 * Holds one drama-level setting, freeTime, parsed on demand from a drama's embedded config JSON
 * string.
 */
package com.taldetix.tv.bean;

import com.google.gson.annotations.SerializedName;

public class ConfigDrama {

    @SerializedName("freeTime")
    private long freeTime;

    public long getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
    }
}
