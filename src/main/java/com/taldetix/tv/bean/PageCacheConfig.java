/*
 * Read-only page cache setting from JSON: whether caching is on, how long entries last and which
 * item it covers. There are no setters, so values come only from deserialization.
 */
package com.taldetix.tv.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PageCacheConfig implements Serializable {
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("cacheTime")
    private long cacheTime;
    @SerializedName("cacheItem")
    private String cacheItem;

    public String getCacheItem() {
        return cacheItem;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
