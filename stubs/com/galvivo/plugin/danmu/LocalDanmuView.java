/*
 * Stand-in for a danmu (bullet comment) renderer view (outside code no registry serves). It has no
 * comment source, so it draws no comments; it keeps the renderer's clock: start and syncProgress set
 * the position (seconds), pause and resume stop and run it, destroy ends it and hides the view.
 */
package com.galvivo.plugin.danmu;

import android.content.Context;
import android.view.View;

public class LocalDanmuView extends View implements IDanmuView {
    private final DanmuConfig config;
    private long position;
    private boolean running;
    private boolean destroyed;

    public LocalDanmuView(Context context, DanmuConfig config) {
        super(context);
        this.config = config;
    }

    @Override
    public void start(long position) {
        if (destroyed) {
            return;
        }
        this.position = position;
        running = true;
    }

    @Override
    public void syncProgress(int position) {
        if (destroyed) {
            return;
        }
        this.position = position;
        running = true;
    }

    @Override
    public void pause() {
        running = false;
    }

    @Override
    public void resume() {
        running = !destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        running = false;
        setVisibility(GONE);
    }
}
