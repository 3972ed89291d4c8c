/*
 * Binds one playback-core choice in the overlay and routes its key, focus and click events to the
 * private handlers below. An item counts as selected when its kernelCode equals
 * view.curKernel.kernelCode. A selected item shows color_09A1D4 text only while unfocused; every
 * other case is white. A click asks videoDetailActivity to switch core, rebinds the clicked row
 * and the previously current row, and hides the overlay.
 */
package com.taldetix.tv.ui.detail

import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.exxammpea.a1.R
import com.taldetix.tv.databinding.ItemPlayControlBinding
import com.taldetix.tv.utils.requestFocusAt

internal class VideoPlayControlViewKernelBinder(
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
        // Only key-down events are handled; key-up and a null event return false.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                // Up has an empty branch, so it falls through to return true and is consumed.
                KeyEvent.KEYCODE_DPAD_UP -> {
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left is consumed only at position 0 and moves focus between cores elsewhere;
                    // right follows the same rule at the last position.
                    return holder.modelPosition == 0
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return holder.modelPosition == adapter.modelCount - 1
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Down jumps to the control button at position 3 of controlRecycler and is
                    // then consumed by the return below.
                    view.controlRecycler.requestFocusAt(3)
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
        // Focused text is always white. After focus leaves, a selected core turns color_09A1D4 and
        // the rest turn white, matching the colors invoke sets at bind.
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
        item: VideoPlayControlView.KernelInfo,
        holder: BindingAdapter.BindingViewHolder,
        v: View?,
    ) {
        // The index of curKernel is taken before switchPlayCore so that row can be rebound too; a
        // null model list gives 0. The rebinds read view.curKernel again, so the marked row
        // follows whatever it holds when they run.
        val index =
            adapter.models?.indexOf(view.curKernel) ?: 0
        view.videoDetailActivity.switchPlayCore(item.kernelCode)
        adapter.notifyItemChanged(holder.modelPosition)
        adapter.notifyItemChanged(index)
        view.hideIfShown()
    }

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item =
            holder.getModel<VideoPlayControlView.KernelInfo>()
        with(holder.getBinding<ItemPlayControlBinding>()) {
            playControlTitle.text = item.kernelName
            playControlTitle.isSelected = item.kernelCode == view.curKernel.kernelCode
            // The bind checks root.isFocused, so a row rebound while focused keeps white text
            // instead of the unfocused selected color.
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
