/*
 * Read-only setting from JSON that says whether a cache clear is enabled and which cache item it
 * targets.
 */
package com.taldetix.tv.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PageClearCacheConfig implements Serializable {
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("cacheItem")
    private String cacheItem;

    public String getCacheItem() {
        return cacheItem;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
