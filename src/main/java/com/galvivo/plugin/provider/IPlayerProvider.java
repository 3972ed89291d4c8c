/*
 * Player component contract: the licence URL and key, and opening the player screen on a URL.
 */
package com.galvivo.plugin.provider;

import android.content.Context;

import com.galvivo.plugin.IComponentProvider;

public interface IPlayerProvider extends IComponentProvider {
    String getLicenceUrl();

    String getLicenceKey();

    void startActivity(Context context, String url);
}
