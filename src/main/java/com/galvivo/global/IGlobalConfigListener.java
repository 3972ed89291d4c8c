/*
 * Told when the cloud config has been fetched and saved, or when fetching it failed.
 */
package com.galvivo.global;

public interface IGlobalConfigListener {
    void onConfigLoaded(GlobalConfigModel model);

    void onConfigFailed();
}
