/*
 * Reuses the main controller with layout R.layout.l and controller type 3, and turns off seeking
 * on the gesture view.
 */
package com.galvivo.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galvivo.player.R;

public class PlayerControllerLiveImpl extends PlayerControllerImpl {
    public PlayerControllerLiveImpl(Context context) {
        super(context);
    }

    public PlayerControllerLiveImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerControllerLiveImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews(View rootView) {
        // super.initViews must run first because it builds viewHolder. gestureView is used here
        // without a null check, so that layout must contain it.
        super.initViews(rootView);
        viewHolder.gestureView.setEnableSeek(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.l;
    }

    @Override
    public int getControllerType() {
        return 3;
    }
}
