/*
 * Binds one recommended-drama card through bindVideoItem. It passes a key listener that keeps left
 * and right inside a six-card row.
 */
package com.taldetix.tv.ui.detail

import android.view.KeyEvent
import android.view.View

import com.drake.brv.BindingAdapter
import com.taldetix.tv.bean.DramaBean
import com.taldetix.tv.databinding.MvTypeDetailsItemBinding
import com.taldetix.tv.utils.bindVideoItem

internal class VideoDetailActivityRecommendBinder(
    private val activity: VideoDetailActivity
) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<DramaBean>()
        // The card is bound only while activityRef still holds an activity. Otherwise the holder
        // is left as it was.
        if (activity.activityRef?.get() != null) {
            bindVideoItem(
                activity.activityRef?.get()!!,
                holder.getBinding<MvTypeDetailsItemBinding>(),
                model,
                onKeyListener = object : View.OnKeyListener {
                    // 每行6个，在行首/行尾拦截左右键
                    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
                        // Left is consumed at positions 0, 6, 12 and so on, and right at 5, 11, 17
                        // and so on. Other keys and key-up events return false.
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            when (keyCode) {
                                KeyEvent.KEYCODE_DPAD_LEFT -> {
                                    return holder.modelPosition % 6 == 0
                                }

                                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                    return holder.modelPosition % 6 == 5
                                }
                            }
                        }
                        return false
                    }
                }
            )
        }
    }
}
