/*
 * Draws a circular progress ring over the frame's children: a full oval as the track, plus an arc
 * whose form depends on the progress type. Size changes rebuild the arc bounds, the setters store
 * state and invalidate, and dispatchDraw picks one drawing routine per frame. A single Paint, set
 * up once at construction as a rounded anti-aliased stroke, is recoloured before each oval and
 * each arc.
 */
package com.galvivo.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.galvivo.utils.system.UIUtils
import com.galvivo.views.R

class ProgressCircleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var childViews = mutableMapOf<Int, View>()


    private var sweepAngle = 0f
    private var spinPosition = 0f
    private var progressType = 0
    private var targetProgress = 0f
    private var progress = 0f
    private var animating = true

    private var spinSpeed = 0.007f

    private var arcBounds = RectF()
    private var displayedProgress = 0.5f
    private var indeterminate = true

    private var trackColor = 0x5F36ADFA
    private var progressColor = 0xFF36ADFA.toInt()

    private var paint = Paint()

    private var density = 0f
    private var strokeWidth = 0f
    private var inset = 0f


    /**
     * The sweep is progress times 360 degrees, starting at -90, which is twelve o'clock, and
     * running clockwise. Progress is meant to be in 0..1, so 0.25 gives a 90-degree quarter arc,
     * and nothing here clamps it.
     */
    private fun drawProgress(canvas: Canvas) {

        paint.color = trackColor
        canvas.drawOval(arcBounds, paint)

        paint.color = progressColor
        canvas.drawArc(arcBounds, -90f, progress * 360, false, paint)
    }

    /**
     * Draws a fixed 60-degree arc that starts spinPosition turns round the circle, then advances
     * the position by spinSpeed for the next frame. At 0.007 per frame a full turn takes about 143
     * frames, and once the position passes 1 it wraps back to 0.
     */
    private fun drawSpinner(canvas: Canvas) {

        paint.color = trackColor
        canvas.drawOval(arcBounds, paint)

        paint.color = progressColor
        sweepAngle = 60f
        canvas.drawArc(arcBounds, spinPosition * 360, sweepAngle, false, paint)

        spinPosition += spinSpeed

        if (spinPosition > 1f) {
            spinPosition = 0f
        }
    }

    private fun drawTrack(canvas: Canvas) {
        paint.color = trackColor
        canvas.drawOval(arcBounds, paint)
    }

    // Type 0 draws the current progress, 1 a spinning arc, -1 only the track.
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if (progressType == 0) {
            drawProgress(canvas)
        }

        if (progressType == 1) {
            drawSpinner(canvas)
            // Asks for another frame, so the spinner keeps moving: each draw both advances the arc
            // and schedules the next draw.
            postInvalidate()
        }

        if (progressType == -1) {
            drawTrack(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The bounds cover the whole view, then shrink by inset on every side so the stroke stays
        // inside the edges; a 100x100 view with inset 1 gives bounds of 1..99.
        arcBounds.set(0f, 0f, w.toFloat(), h.toFloat())
        arcBounds.inset(inset, inset)
        invalidate()
    }

    fun setPercent(proc: Float) {
        setProgress(proc)
    }

    /**
     * Only progress is read when drawing, and this does not change progressType, so the value
     * shows only while the type is 0.
     */
    fun setProgress(proc: Float) {
        progress = proc
        indeterminate = false
        displayedProgress = proc
        targetProgress = proc
        invalidate()
    }

    /**
     * dispatchDraw handles 0, 1 and -1; any other value draws nothing over the children.
     */
    fun setProgressType(type: Int) {
        progressType = type
        invalidate()
    }

    init {

        // One dp in pixels, used for the default stroke width of 2 dp and the default inset of 1
        // dp.
        density = UIUtils.dp2px(context, 1).toFloat()

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressView)
        progressColor = typedArray.getColor(R.styleable.ProgressView_progressColor, 0xFF36ADFA.toInt())
        trackColor = typedArray.getColor(R.styleable.ProgressView_trackColor, 0x5F36ADFA)
        strokeWidth = typedArray.getDimension(R.styleable.ProgressView_strokeWidth, 2 * density)
        inset = typedArray.getDimension(R.styleable.ProgressView_inset, 1 * density)
        typedArray.recycle()

        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.alpha = 100
        paint.strokeWidth = strokeWidth
    }
}
