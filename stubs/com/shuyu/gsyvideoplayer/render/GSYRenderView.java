/*
 * Stand-in for com.shuyu.gsyvideoplayer.render.GSYRenderView of the GSYVideoPlayer SDK (not served by
 * any registry): holds the view the picture would be drawn on (a plain black view, since nothing is
 * decoded) inside the player's surface container.
 */
package com.shuyu.gsyvideoplayer.render;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GSYRenderView {
    private View mShowView;

    public void addView(Context context, ViewGroup container, int params) {
        mShowView = new View(context);
        mShowView.setBackgroundColor(Color.BLACK);
        container.addView(mShowView, new FrameLayout.LayoutParams(params, params, Gravity.CENTER));
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return mShowView.getLayoutParams();
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        mShowView.setLayoutParams(params);
    }

    public void requestLayout() {
        mShowView.requestLayout();
    }
}
