/*
 * Clips the image to a rectangle with fixed rounded corners, the radius being set once from the
 * screen density when the view is built.
 */
package com.taldetix.tv.view.shapeimageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView whose picture is clipped to rounded corners (the posters of the video cards). */
public class RoundedImageView extends AppCompatImageView {
    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Six density-independent pixels: 6 px at density 1, 12 px at density 2; it does not
        // follow the view's size.
        final float radius = 6 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Makes the outline clip the drawn picture, not just cast the shadow.
        setClipToOutline(true);
    }
}
