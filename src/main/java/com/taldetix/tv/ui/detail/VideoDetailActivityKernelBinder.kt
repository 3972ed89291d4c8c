/*
 * Binds one string option in a two-column grid. The option shows as selected when
 * parseEpisodeIndex of its text equals the stored player type. A click passes the string to
 * dispatchPlaySourceUrl. Focus switches the title between white and the selector colors, and that
 * change is posted. The key listener stops focus from leaving the grid at its outer edges.
 */
package com.taldetix.tv.ui.detail

import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.exxammpea.a1.R
import com.taldetix.tv.databinding.ItemSourceLayoutBinding
import com.taldetix.tv.settting.PlayerSettingManager
import com.taldetix.tv.utils.parseEpisodeIndex

/**
 * 字符串选项列表项绑定器。
 */
internal class VideoDetailActivityKernelBinder(
    private val activity: VideoDetailActivity,
    private val adapter: BindingAdapter,
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<ItemSourceLayoutBinding>()
        binding.sourceTitleText.text = holder.getModel<String>()
        binding.sourceNumText.visibility = View.GONE
        // The source count text is hidden, so only the option's title is shown.
        binding.root.isSelected = holder.getModel<String>().parseEpisodeIndex() == PlayerSettingManager.getInstance().playerType
        binding.root.setOnClickListener {
            activity.dispatchPlaySourceUrl(holder.getModel<String>())
        }
        // The color change is posted, so it is applied after the focus change completes.
        binding.root.setOnFocusChangeListener { v, hasFocus ->
            v.post {
                if (hasFocus) {
                    binding.sourceTitleText.setTextColor(holder.context.let {
                        ContextCompat.getColor(it, R.color.white)
                    })
                } else {
                    binding.sourceTitleText.setTextColor(activity.resources.getColorStateList(R.drawable.video_detail_text_color_selector))
                }
            }
        }
        // Positions fill rows two at a time: 0 and 1 form the first row, 2 and 3 the next, and so
        // on. Only key-down events can be consumed; everything else returns false.
        binding.root.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                return@setOnKeyListener when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // Positions 0 and 1 are the top row.
                        if (holder.modelPosition <= 1) true else false
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (adapter.itemCount % 2 == 0) {
                            // For an even count, only the last two positions are consumed. For
                            // example, with 6 items, positions 4 and 5.
                            if (holder.modelPosition > adapter.itemCount - 2 - 1) true else false
                        } else {
                            // For an odd count, positions count-2 and count-1 are consumed. For
                            // example, with 5 items, 3 and 4 are blocked, while 2 can still move
                            // down to 4.
                            if (holder.modelPosition >= adapter.itemCount - 1 - 1) true else false
                        }
                    }

                    // Even positions are the left column, and odd positions the right.
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (holder.modelPosition % 2 == 0) true else false
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (holder.modelPosition % 2 == 1) true else false
                    }

                    else -> false
                }
            }
            false
        }
    }
}
