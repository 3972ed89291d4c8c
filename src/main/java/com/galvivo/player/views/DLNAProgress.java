/*
 * Draws a thin seek bar along the bottom edge: a translucent full-width background line and a
 * short colored marker at the current fraction. onMeasure rebuilds the bounds from the measured
 * size, and onDraw paints the background and then the marker. onTouchEvent turns each touch's x
 * into a 0..1 fraction, reports it with the action to the OnProgressChanged listener, and redraws.
 */
package com.galvivo.player.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvivo.utils.system.UIUtils;

/**
 * 投屏进度条
 */
public class DLNAProgress extends View {

    protected int viewWidth = 0, viewHeight = 0;
    protected float progress = 0, bufferProgress = 0;
    /**
     * Line thickness in pixels; the drawing code uses half of it to keep the stroke inside the
     * bottom edge.
     */
    protected int strokeWidth = 8;
    protected int thumbWidth = 1;
    protected int backgroundColor = 0x7FA3A3A3;
    protected int progressColor = 0xEF0498FF;
    protected Paint paint = new Paint();
    /**
     * bounds is created in onMeasure, and both drawing and touch handling read it.
     */
    protected RectF bounds, viewRect = new RectF();

    protected OnProgressChanged listener;

    public DLNAProgress(Context context) {
        super(context);
        initSizes();
    }

    public DLNAProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes();
    }

    public DLNAProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSizes();
    }

    protected void drawBackground(Canvas canvas) {

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(backgroundColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setAntiAlias(true);

        //绘制整个进度条
        canvas.drawLine(bounds.left, bounds.bottom - strokeWidth / 2,
                bounds.right, bounds.bottom - strokeWidth / 2, paint);
    }

    protected void drawProgress(Canvas canvas) {
        // At progress 0 nothing is drawn except the background.
        if (progress > 0) {

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(progressColor);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setAntiAlias(true);
            //绘制播放进度
            int progressEnd = (int) ((bounds.right - bounds.left) * progress);
            canvas.drawLine(bounds.left + progressEnd - thumbWidth * 3,
                    bounds.bottom - strokeWidth / 2,
                    bounds.left + progressEnd + thumbWidth * 3,
                    bounds.bottom - strokeWidth / 2, paint);
        }

    }

    //初始化结构大小，可被重写
    protected void initSizes() {

        // One dp in pixels; the marker extends three of these to each side of the progress point.
        thumbWidth = UIUtils.dp2px(getContext(), 1);

    }

    /**
     * 设置进度
     */
    public void setProgressAndBuffer(float progress, float bufferProgress) {

        this.progress = progress;
        // A negative bufferProgress keeps the stored value, which is how onTouchEvent updates only
        // the progress.
        if (bufferProgress >= 0)
            this.bufferProgress = bufferProgress;
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        viewRect.set(0, 0, viewWidth, viewHeight);
        bounds = new RectF(viewRect);
        invalidate();

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamps the touch fraction to 0..1; at a width of 500, x 600 gives 1.2, which becomes 1.
        // The listener hears the new value before the redraw.
        progress = Math.max(0f, Math.min(1f, (event.getX() - bounds.left) / bounds.width()));
        if (listener != null)
            listener.onProgressChanged(event.getAction(), progress);
        setProgressAndBuffer(progress, -1f);

        // Returning true claims the gesture, so moves and the release also reach this view.
        return true;
    }

    public void setOnProgressChanged(OnProgressChanged listener) {
        this.listener = listener;
    }

    /**
     * 设置当前进度
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }


    public interface OnProgressChanged {
        public void onProgressChanged(int action, float progress);
    }
}
