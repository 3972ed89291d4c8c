/*
 * Lets a view be dragged by touch and, on release, glides it to the nearer left or right screen
 * edge. onTouch passes every event to a GestureDetector, which reports taps and long presses to an
 * OnViewClickListener. The same events move the view by translation, clamped to the screen. On
 * finger up, computeEdgeTarget picks the edge, and one shared animator interpolates the view there
 * frame by frame.
 */
package com.galvivo.views.widgets

import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.galvivo.utils.GlobalApp
import com.galvivo.utils.system.UIUtils
import com.galvivo.utils.utils.ScreenUtils

class FloatViewHelper: View.OnTouchListener {

    companion object{
        //滑向边缘的动画时长
        private const val animationDuration = 300L
        private val snapDistance = 90
    }

    private var clickListener: OnViewClickListener? = null
    private lateinit var mTargetView: View
    private var snapSize = 0
    private var screenHeight = 0
    private var screenWidth = 0

    //上一次触摸时视图的位置
    private var lastRawX = 0
    private var lastRawY = 0
    //触摸时视图的目标坐标
    private var targetX = 0f
    private var targetY = 0f
    //滑翔起始位置
    private var startX = 0f
    private var startY = 0f

    //按住视图时的起始位置
    private var downTranslationX = 0f
    private var downTranslationY = 0f

    /**
     * Built from the application context when the helper is constructed, as is density below, so
     * that context must already exist.
     */
    private val gestureDetector = GestureDetector(GlobalApp.getContext(), GestureHandler())
    //滑向边缘的偏移量,单位dp
    private var edgeMargin = 8
    //1dp对应的像素数
    private var density = UIUtils.dp2px(GlobalApp.getContext(),1)

    /**
     * One animator is reused for every glide; its value runs from 0 to 1 and is the fraction of
     * the way from start to target.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f)

    init {
        snapSize = density * 48
        screenWidth = ScreenUtils.getScreenWidth()
        screenHeight = ScreenUtils.getScreenHeight()
        animator.duration = animationDuration
        animator.interpolator = DecelerateInterpolator()
    }

    private fun animateToEdge() {
        if (animator.isRunning) {
            // A glide still running is stopped so the new one starts again from frame 0.
            animator.cancel()
        }
        animator.addUpdateListener { it: ValueAnimator ->
            applyAnimationFrame(it)
        }
        animator.start()
    }

    //逐帧计算视图应该移动到的位置
    private fun applyAnimationFrame(animation: ValueAnimator) {
        val frame = animation.animatedValue as Float
        // Example: startX 500, targetX 856 and frame 0.5 give a translationX of 678.
        mTargetView.translationX = startX + (targetX - startX) * frame
        mTargetView.translationY = startY + (targetY - startY) * frame
    }

    //避免视图滑出屏幕之外
    private fun clampDeltaX(deltaX: Int): Int {
        // Example: translationX 10 and deltaX -30 would pass the left edge, so -10 is returned and
        // the view stops at 0.
        if (mTargetView.translationX + deltaX < 0) {
            return -mTargetView.translationX.toInt()
        }
        val right = mTargetView.translationX + deltaX + mTargetView.width
        // Example: screenWidth 1080, width 200, translationX 850 and deltaX 50 give right 1100, so
        // only 30 is returned and the view ends at 880.
        if (right > screenWidth) {
            val max = screenWidth - mTargetView.width
            return max - mTargetView.translationX.toInt()
        }
        return deltaX
    }

    private fun clampDeltaY(deltaY: Int): Int {
        if (mTargetView.translationY + deltaY < 0) {
            return -mTargetView.translationY.toInt()
        }
        val bottom = mTargetView.translationY + deltaY + mTargetView.height
        if (bottom > screenHeight) {
            val max = screenHeight - mTargetView.height
            return max - mTargetView.translationY.toInt()
        }
        return deltaY
    }

    private fun dispatchClick() {
        clickListener?.onViewClick(mTargetView)
    }

    private fun dispatchLongClick(){
        clickListener?.onViewLongClick(mTargetView)
    }

    //最终坐标应该在边缘
    private fun computeEdgeTarget() {
        // The split is the translation that would centre the view, and the two tests cover every
        // value, so one edge is always chosen. With screenWidth 1080 and width 200 the split is
        // 440, and a release at 500 goes right to 1080 - 200 - 8*density.
        val isLeft = startX <= screenWidth / 2 - mTargetView.width / 2
        val isRight = startX > screenWidth / 2 - mTargetView.width / 2
        if (isRight) {
            targetX = (screenWidth - mTargetView.width - edgeMargin * density).toFloat()
        } else if (isLeft) {
            targetX = 0 + edgeMargin * density.toFloat()
        }
        // Only the horizontal position changes; the glide keeps the release height.
        targetY = startY
    }


    interface OnViewClickListener {
        fun onViewClick(view: View)

        fun onViewLongClick(view: View)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        mTargetView = v
        // Every event reaches the detector first, so a tap or long press is still reported
        // although the same events also drag the view.
        gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //按住视图时的触摸位置
                lastRawX = event.rawX.toInt()
                lastRawY = event.rawY.toInt()
                downTranslationX = mTargetView.translationX
                downTranslationY = mTargetView.translationY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                //触摸移动中
                val rawX = event.rawX.toInt()
                val rawY = event.rawY.toInt()
                // Raw coordinates are screen-based and don't shift as the view moves, so this
                // difference is the finger's own movement since the last event.
                val deltaX = rawX - lastRawX
                val deltaY = rawY - lastRawY
                lastRawX = rawX
                lastRawY = rawY
                mTargetView.translationX += clampDeltaX(deltaX).toFloat()
                mTargetView.translationY += clampDeltaY(deltaY).toFloat()
                return true
            }
            MotionEvent.ACTION_UP -> {
                //抬起后滑向边缘
                startX = mTargetView.translationX
                startY = mTargetView.translationY
                computeEdgeTarget()
                animateToEdge()


                return true
            }
        }
        // Every event is consumed, so the view's own touch handling never receives it.
        return true
    }

    /**
     * 使用内部类处理手势
     */
    inner class GestureHandler : GestureDetector.OnGestureListener {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onShowPress(e: MotionEvent) {}
        /**
         * GestureDetector skips this after a long press or a move beyond the touch slop, so a
         * gesture reports a click or a long click, not both.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            dispatchClick()
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            dispatchLongClick()
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return true
        }
    }
}
