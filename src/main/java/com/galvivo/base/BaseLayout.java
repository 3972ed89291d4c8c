/*
 * Base of the composite views: in the constructor it computes dp, reads the attributes, inflates
 * getLayoutId() into itself and runs the view hook initViews with the inflated root.
 */
package com.galvivo.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseLayout extends FrameLayout {
    /** Pixels per dp. */
    protected int dp;

    public BaseLayout(Context context) {
        this(context, null);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        initAttributes(attrs);
        View root = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false);
        addView(root);
        initViews(root);
    }

    public abstract int getLayoutId();

    protected void initAttributes(AttributeSet attrs) {
    }

    protected void initViews(View root) {
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }
}
