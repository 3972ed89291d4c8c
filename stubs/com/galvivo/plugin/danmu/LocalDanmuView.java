/*
 * Stand-in for a danmu (bullet comment) renderer view (outside code no registry serves). It has no
 * comment source, so it draws no comments; destroy hides the view.
 */
package com.galvivo.plugin.danmu;

import android.content.Context;
import android.view.View;

public class LocalDanmuView extends View implements IDanmuView {
    public LocalDanmuView(Context context, DanmuConfig config) {
        super(context);
    }

    @Override
    public void start(long position) {
    }

    @Override
    public void syncProgress(int position) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        setVisibility(GONE);
    }
}
