/*
 * A click listener that drops repeated clicks arriving within a short interval.
 */
package com.galvivo.utils;

import android.os.SystemClock;
import android.view.View;

public abstract class OnClickFilteListener implements View.OnClickListener {
    private static final long INTERVAL = 500;
    private long lastClick;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < INTERVAL) {
            return;
        }
        lastClick = now;
        onFilterClick(v);
    }

    public abstract void onFilterClick(View v);
}
