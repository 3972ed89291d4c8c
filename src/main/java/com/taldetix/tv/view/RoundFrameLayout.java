/*
 * Clips the frame and everything drawn inside it to a rounded rectangle whose corner radius is
 * half the shorter side, so a square frame shows a circle.
 */
package com.taldetix.tv.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/** A FrameLayout that clips its children to a circle (a round frame for the user's picture). */
public class RoundFrameLayout extends FrameLayout {
    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                // For a 100 by 60 view the radius is 30, so both short ends become full
                // half-circles.
                outline.setRoundRect(0, 0, w, h, Math.min(w, h) / 2f);
            }
        });
        // Without this the outline only shapes the shadow and nothing is clipped.
        setClipToOutline(true);
    }
}
