/*
 * Stand-in for the danmu (bullet comment) renderer component, an outside system that no registry
 * serves. It creates LocalDanmuView layers and shares one DanmuConfig;
 * clear() destroys the views it created.
 */
package com.galvivo.plugin.danmu;

import android.content.Context;

import com.galvivo.plugin.provider.IDanmuManagerProvider;

import java.util.ArrayList;
import java.util.List;

public class LocalDanmuProvider implements IDanmuManagerProvider {
    private final DanmuConfig config = new DanmuConfig();
    private final List<LocalDanmuView> views = new ArrayList<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public DanmuConfig getConfig() {
        return config;
    }

    @Override
    public IDanmuView createDanmuView(Context context) {
        LocalDanmuView view = new LocalDanmuView(context, config);
        views.add(view);
        return view;
    }

    @Override
    public void clear() {
        for (LocalDanmuView view : views) {
            view.destroy();
        }
        views.clear();
    }
}
