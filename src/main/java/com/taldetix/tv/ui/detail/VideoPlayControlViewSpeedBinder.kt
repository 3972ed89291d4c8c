/*
 * Binds one playback-speed choice in the overlay and routes its key, focus and click events to
 * private handlers. A row is selected when its speed equals view.curSpeedInfo.speed. A selected
 * row shows color_09A1D4 text while unfocused; every other row and state is white. A click passes
 * the speed to videoDetailActivity.setPlaybackSpeed and rebinds the clicked row and the row of the
 * previous curSpeedInfo. This binder does not assign curSpeedInfo, so the row that rebinds as
 * selected depends on what view.curSpeedInfo holds when those rebinds run.
 */
package com.taldetix.tv.ui.detail

import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.exxammpea.a1.R
import com.taldetix.tv.databinding.ItemPlayControlBinding
import com.taldetix.tv.utils.requestFocusAt

internal class VideoPlayControlViewSpeedBinder(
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
        // Key-up actions and a null event return false.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                // Up falls through to return true and is consumed.
                KeyEvent.KEYCODE_DPAD_UP -> {
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left is consumed only on the first row and right only on the last, e.g. with
                    // 5 speeds only position 4 stops right.
                    return holder.modelPosition == 0
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return holder.modelPosition == adapter.modelCount - 1
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Down focuses control button 2 in controlRecycler, then the return below
                    // consumes it.
                    view.controlRecycler.requestFocusAt(2)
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
        v: View?,
        hasFocus: Boolean,
    ) {
        // Losing focus restores the selected color, so the chosen speed stays visible while focus
        // is elsewhere.
        if (hasFocus) {
            binding.playControlTitle.setTextColor(
                ContextCompat.getColor(
                    holder.context,
                    R.color.white
                )
            )
        } else if (binding.playControlTitle.isSelected) {
            binding.playControlTitle.setTextColor(
                ContextCompat.getColor(
                    holder.context,
                    R.color.color_09A1D4
                )
            )
        } else {
            binding.playControlTitle.setTextColor(
                ContextCompat.getColor(
                    holder.context,
                    R.color.white
                )
            )
        }
    }

    private fun handleClick(
        adapter: BindingAdapter,
        view: VideoPlayControlView,
        item: VideoPlayControlView.SpeedInfo,
        holder: BindingAdapter.BindingViewHolder,
        v: View?,
    ) {
        val index =
            adapter.models?.indexOf(view.curSpeedInfo) ?: 0
        view.videoDetailActivity.setPlaybackSpeed(item.speed)
        adapter.notifyItemChanged(holder.modelPosition)
        adapter.notifyItemChanged(index)
    }

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item =
            holder.getModel<VideoPlayControlView.SpeedInfo>()
        with(holder.getBinding<ItemPlayControlBinding>()) {
            playControlTitle.text = item.speedName
            playControlTitle.isSelected = item.speed == view.curSpeedInfo.speed
            // root.isFocused keeps a focused selected row white when it is rebound, e.g. right
            // after its own click.
            if (!playControlTitle.isSelected) {
                playControlTitle.setTextColor(
                    ContextCompat.getColor(
                        holder.context,
                        R.color.white
                    )
                )
            } else if (root.isFocused) {
                playControlTitle.setTextColor(
                    ContextCompat.getColor(
                        holder.context,
                        R.color.white
                    )
                )
            } else {
                playControlTitle.setTextColor(
                    ContextCompat.getColor(
                        holder.context,
                        R.color.color_09A1D4
                    )
                )
            }
            root.setOnKeyListener { v, keyCode, event ->
                return@setOnKeyListener handleKey(holder, adapter, view, v, keyCode, event)
            }
            root.setOnFocusChangeListener { v, hasFocus ->
                handleFocusChange(this, holder, v, hasFocus)
            }
            root.setOnClickListener { v ->
                handleClick(adapter, view, item, holder, v)
            }
        }
    }
}
