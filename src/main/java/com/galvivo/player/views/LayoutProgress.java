/*
 * Draws a horizontal media progress bar and turns touches on it into a progress fraction from 0 to
 * 1. onMeasure builds trackBounds, the view rectangle inset by 8 * density on the left and right.
 * Every draw method and onTouchEvent map fractions onto that width. onDraw paints in a fixed
 * order: the track, the cached-data segments, the buffer, the played progress, the stop dot, then
 * the thumb. updateProgress, setProgress, setProgressBuffer, setStopDot and setDataSource each
 * store their value and request a redraw. A touch writes progress directly, reports it with the
 * raw action to the OnProgressChanged listener and then redraws; while locked is true, touches are
 * ignored and the thumb is hidden.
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
 * 播放器进度条：绘制轨道、缓存刻度、缓冲进度、播放进度、停止点和拖动圆点。
 */
public class LayoutProgress extends View {

    /**
     * Raw pixel width shared by every line draw; unlike the dot radius and side inset, it is not
     * scaled by density.
     */
    protected int strokeWidth = 5;

    protected int measuredWidth = 0;

    protected int measuredHeight = 0;

    protected RectF trackRect = new RectF();

    /**
     * Assigned only in onMeasure, so every draw method and onTouchEvent rely on the view having
     * been measured before they run.
     */
    protected RectF trackBounds;

    protected float progress = 0;

    protected float bufferProgress = 0;

    protected float stopDotPosition = -1f;//停止点位置，小于0时不绘制

    /**
     * Holds the int result of UIUtils.dp2px(context, 1) and scales the 3 * density dot radius and
     * the 8 * density side inset.
     */
    protected int density = 1;

    protected char[] dataSource;//缓存数据，含有字符'0'的分段不绘制

    protected Paint paint = new Paint();

    protected OnProgressChanged progressListener;

    //----------------Color-----------------//
    public static int segmentSize = 10;//每个刻度段包含的数据个数
    protected int trackColor = 0x5F000000;
    protected int bufferColor = 0x4FFFFFFF;
    protected int stopDotColor = 0x9F0498FF;
    protected int progressColor = 0xEF0498FF;
    private boolean stopEnabled = true;//是否绘制停止点

    public LayoutProgress(Context context) {
        super(context);
        initDensity();
    }

    public LayoutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDensity();
    }

    public LayoutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDensity();
    }

    protected void drawTrack(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(trackColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        canvas.drawLine(
                trackBounds.left, trackBounds.centerY(),
                trackBounds.right, trackBounds.centerY(), paint);
    }

    public boolean locked = false;//为true时不响应触摸，也不绘制拖动圆点

    protected void drawThumb(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        // The offset is truncated to whole pixels; with a track width of 952 and progress 0.5 the
        // thumb centre sits 476 px right of trackBounds.left.
        int offset = (int) ((trackBounds.right - trackBounds.left) * progress);
        canvas.drawCircle(trackBounds.left + offset, trackBounds.centerY(), 3 * density, paint);
    }

    protected void drawTicks(Canvas canvas) {
        if (dataSource == null || dataSource.length == 0) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(bufferColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        // Long sources are grouped so that about 100 segments are drawn; for example, 250 entries
        // give a segment size of 2 and 125 segments, each 1/125 of the track width.
        int segmentSize = LayoutProgress.segmentSize;
        if (dataSource.length > 100)
            segmentSize = dataSource.length / 100;
        //每 segmentSize 个数据合并为一段，整段都不为'0'时才绘制
        float segmentWidth = (trackBounds.width()) / ((float) dataSource.length / segmentSize);


        for (int i = 0, index = 0; i < dataSource.length; i++) {
            if (i % segmentSize == 0) {
                // A trailing partial segment is skipped; for example, 255 entries with size 2 stop
                // at i = 254, so 127 segments cover 127/127.5 of the track, and a source shorter
                // than 10 entries draws nothing.
                if (i + (segmentSize - 1) >= dataSource.length) break;
                boolean segmentCached = true;
                for (int j = 0; j < segmentSize; j++) {
                    if (dataSource[i + j] == '0') {
                        segmentCached = false;
                        break;
                    }
                }
                if (segmentCached) {
                    canvas.drawLine(trackBounds.left + segmentWidth * index, trackBounds.centerY(),
                            trackBounds.left + segmentWidth * index + segmentWidth, trackBounds.centerY(), paint);
                }
                // index advances for every full segment, drawn or not, so cached segments keep
                // their position along the track.
                index++;
            }
        }
    }

    protected void drawProgress(Canvas canvas) {
        // The local Paint shadows the field, so the settings made here do not change the shared
        // paint used by the other draw methods.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        int offset = (int) ((trackBounds.right - trackBounds.left) * progress);
        canvas.drawLine(trackBounds.left, trackBounds.centerY(),
                trackBounds.left + offset,
                trackBounds.centerY(), paint);
    }

    protected void drawBuffer(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(bufferColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        int offset = (int) ((trackBounds.right - trackBounds.left) * bufferProgress);
        canvas.drawLine(trackBounds.left, trackBounds.centerY(),
                trackBounds.left + offset,
                trackBounds.centerY(), paint);
    }

    protected void drawStopDot(Canvas canvas) {
        if (stopDotPosition < 0 || !stopEnabled) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(stopDotColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        int offset = (int) ((trackBounds.right - trackBounds.left) * stopDotPosition);
        canvas.drawCircle(trackBounds.left + offset, trackBounds.centerY(), 3.0f * density, paint);
    }

    protected void initDensity() {
        density = UIUtils.dp2px(getContext(), 1);
    }

    public void updateProgress(float progress, float bufferProgress) {
        // Progress is stored as given and not clamped; only touch input is held to the range 0 to
        // 1, and values outside it draw past the track ends.
        this.progress = progress;
        // A negative buffer value keeps the previous buffer progress, which is how onTouchEvent
        // updates progress alone by passing -1f.
        if (bufferProgress >= 0) {
            this.bufferProgress = bufferProgress;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each layer is drawn over the earlier ones, so played progress covers the buffer and
        // segment lines, and the thumb is drawn on top.
        drawTrack(canvas);
        drawTicks(canvas);
        drawBuffer(canvas);
        drawProgress(canvas);
        drawStopDot(canvas);
        if (!locked) drawThumb(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        trackRect.set(0, 0, measuredWidth, measuredHeight);
        trackBounds = new RectF(trackRect);
        // For example, a 1000 px wide view with density 3 gives trackBounds from 24 to 976, a
        // usable width of 952.
        trackBounds.inset(density * 8, 0f);/*x方向间距*/
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is still consumed while locked, so the view keeps receiving the gesture
        // without moving progress.
        if (locked) return true;
        progress = (event.getX() - trackBounds.left) / trackBounds.width();
        if (progress < 0)//进度小于0时置为0
            progress = 0;
        if (progress > 1)//进度大于1时置为1
            progress = 1;
        if (progressListener != null) {
            // Down, move and up all report here with the clamped fraction, so the listener tells a
            // drag from a release by the action code.
            progressListener.onTouchProgress(event.getAction(), progress);
        }
        updateProgress(progress, -1f);
        return true;
    }

    public void setDataSource(char[] dataSource) {
        this.dataSource = dataSource;
        invalidate();
    }

    public void setOnProgressChanged(OnProgressChanged progressListener) {
        this.progressListener = progressListener;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressBuffer(float bufferProgress) {
        if (bufferProgress >= 0) {
            this.bufferProgress = bufferProgress;
        }
        invalidate();
    }

    /**
     * @param position 1f 为总时长
     */
    public void setStopDot(float position) {
        this.stopDotPosition = position;
        invalidate();
    }

    public void setStopEnable(boolean stopEnabled) {
        // No redraw is requested here, so the change shows on the next invalidate.
        this.stopEnabled = stopEnabled;
    }

    public interface OnProgressChanged {
        void onTouchProgress(int action, float progress);
    }
}
