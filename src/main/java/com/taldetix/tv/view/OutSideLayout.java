package com.taldetix.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/** Root of the detail pages: the page content with its overlay panels stacked above it. */
public class OutSideLayout extends FrameLayout {
    public OutSideLayout(Context context) {
        super(context);
    }

    public OutSideLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
