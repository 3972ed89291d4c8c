/*
 * Clears the app's cache folders and reports the bytes freed: the cache (the internal and external
 * cache dirs), the file cache (the "cache" folder under the app's storage root), or both.
 */
package com.galvivo.net;

import android.content.Context;

import com.galvivo.utils.BaseConst;
import com.galvivo.utils.GlobalApp;

import java.io.File;

public class CacheManager {

    public interface OnClearListener {
        void onCleared(long size);
    }

    public static void clearAllCache(Context context, OnClearListener listener) {
        long size = clearCacheDirs(context) + clearDir(fileCacheDir());
        notify(listener, size);
    }

    public static void clearCache(OnClearListener listener) {
        notify(listener, clearCacheDirs(GlobalApp.getContext()));
    }

    public static void clearFileCache(OnClearListener listener) {
        notify(listener, clearDir(fileCacheDir()));
    }

    private static File fileCacheDir() {
        return new File(BaseConst.getRootPath(), "cache");
    }

    private static long clearCacheDirs(Context context) {
        return clearDir(context.getCacheDir()) + clearDir(context.getExternalCacheDir());
    }

    private static void notify(OnClearListener listener, long size) {
        if (listener != null) {
            listener.onCleared(size);
        }
    }

    /** Deletes what the folder holds (the folder stays); returns the bytes of the files deleted. */
    private static long clearDir(File dir) {
        long freed = 0;
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                freed += clearDir(child);
                child.delete();
            } else {
                long length = child.length();
                if (child.delete()) {
                    freed += length;
                }
            }
        }
        return freed;
    }
}
