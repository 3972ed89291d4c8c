/*
 * The danmu (bullet comment) component: its shared config, the comment views it creates for a
 * player, and clear(), which drops what it created.
 */
package com.galvivo.plugin.provider;

import android.content.Context;

import com.galvivo.plugin.IComponentProvider;
import com.galvivo.plugin.danmu.DanmuConfig;
import com.galvivo.plugin.danmu.IDanmuView;

public interface IDanmuManagerProvider extends IComponentProvider {
    DanmuConfig getConfig();

    IDanmuView createDanmuView(Context context);

    void clear();
}
