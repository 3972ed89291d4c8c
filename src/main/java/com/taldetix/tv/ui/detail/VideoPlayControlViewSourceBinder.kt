/*
 * Binds one video-source choice in the overlay and routes its key, focus and click events to
 * private handlers. A row is selected when its source string equals view.videoSourceData.source.
 * While unfocused, its text color comes from a selector driven by that selected state; focused
 * text is white. A click switches the source through videoDetailActivity, stores the new choice in
 * view.videoSourceData, and rebinds both the old and the new rows.
 */
package com.taldetix.tv.ui.detail

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.exxammpea.a1.R
import com.taldetix.tv.bean.VideoSourceData
import com.taldetix.tv.databinding.ItemPlayControlBinding
import com.taldetix.tv.utils.requestFocusAt

internal class VideoPlayControlViewSourceBinder(
    private val view: VideoPlayControlView,
    private val adapter: BindingAdapter,
) : (BindingAdapter.BindingViewHolder) -> Unit {
    private fun handleKey(
        holder: BindingAdapter.BindingViewHolder,
        adapter: BindingAdapter,
        view: VideoPlayControlView,
        v: View?,
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        // Key-up events and a null event return false, and so do keys other than the four D-pad
        // directions.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                // Up falls through to return true and is consumed; down jumps to control button 1
                // and is consumed too.
                KeyEvent.KEYCODE_DPAD_UP -> {
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left and right are consumed only at the first and last row, so focus stops
                    // at the ends.
                    return holder.modelPosition == 0
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return holder.modelPosition == adapter.modelCount - 1
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    view.controlRecycler.requestFocusAt(1)
                }
                else -> {
                    return false
                }
            }
            return true
        }
        return false
    }

    private fun handleFocusChange(
        binding: ItemPlayControlBinding,
        holder: BindingAdapter.BindingViewHolder,
        view: VideoPlayControlView,
        v: View?,
        hasFocus: Boolean,
    ) {
        if (hasFocus) {
            binding.playControlTitle.setTextColor(
                ContextCompat.getColor(
                    holder.context,
                    R.color.white
                )
            )
        } else {
            binding.playControlTitle.setTextColor(view.resources.getColorStateList(R.drawable.video_detail_text_color_selector))
        }
    }

    private fun handleClick(
        adapter: BindingAdapter,
        view: VideoPlayControlView,
        item: VideoSourceData,
        holder: BindingAdapter.BindingViewHolder,
        v: View?,
    ) {
        // Read before videoSourceData is replaced, so the previous row can be found and rebound; a
        // null model list gives 0.
        val index = adapter.models?.indexOf(view.videoSourceData) ?: 0
        view.videoDetailActivity.switchSource(item)
        view.videoSourceData = item
        adapter.notifyItemChanged(holder.modelPosition)
        adapter.notifyItemChanged(index)
    }

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<VideoSourceData>()
        with(holder.getBinding<ItemPlayControlBinding>()) {
            playControlTitle.text = item.sourceName
            playControlTitle.isSelected = TextUtils.equals(view.videoSourceData.source, item.source)
            root.setOnKeyListener { v, keyCode, event ->
                return@setOnKeyListener handleKey(holder, adapter, view, v, keyCode, event)
            }
            root.setOnFocusChangeListener { v, hasFocus ->
                handleFocusChange(this, holder, view, v, hasFocus)
            }
            root.setOnClickListener { v ->
                handleClick(adapter, view, item, holder, v)
            }
        }
    }
}
