/*
 * An ImageView whose picture is clipped to rounded corners (attribute roundRadius, 8dp by default).
 */
package com.galvivo.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galvivo.views.R;

public class CustomRoundImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public CustomRoundImageView(Context context) {
        this(context, null);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default radius is 8dp in pixels, for example 24 at density 3.
        float defRadius = 8 * getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundImageView);
        // getDimension returns pixels for a dimension attribute, or the default when the attribute
        // is absent.
        radius = a.getDimension(R.styleable.CustomRoundImageView_roundRadius, defRadius);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or less draws the image without clipping.
        if (radius > 0) {
            path.reset();
            // The path is rebuilt on every draw from the current size, so the corners follow any
            // resize.
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            // save and restore confine the clip to this image's own drawing, so later drawing on
            // the same canvas is not clipped.
            canvas.save();
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
