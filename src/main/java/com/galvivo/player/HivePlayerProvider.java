/*
 * The program's player component (IPlayerProvider): startActivity opens the full player screen
 * HivePlayerActivity on a URL. The Tencent kernel's licence URL and key are settings (string
 * resources player_licence_url / player_licence_key), empty: the licence server refuses them.
 */
package com.galvivo.player;

import android.content.Context;

import com.galvivo.plugin.provider.IPlayerProvider;

public class HivePlayerProvider implements IPlayerProvider {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getLicenceUrl() {
        return context.getString(R.string.player_licence_url);
    }

    @Override
    public String getLicenceKey() {
        return context.getString(R.string.player_licence_key);
    }

    @Override
    public void startActivity(Context context, String url) {
        HivePlayerActivity.launch(context, url);
    }
}
