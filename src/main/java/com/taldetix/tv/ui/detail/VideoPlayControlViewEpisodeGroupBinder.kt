/*
 * Binds one episode-group tab in diversityRecycler, where each group covers an episode range from
 * start to end. A selected group shows color_10BCF6 text with an underline. Focusing a tab clears
 * that styling and scrolls seriesRecycler so the group's first episode sits at the leading edge.
 * When focus leaves, the tab goes plain if focus stayed within diversityRecycler. If focus moved
 * elsewhere, the tab takes the colored underlined style, marking the group the user came from.
 */
package com.taldetix.tv.ui.detail

import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.brv.BindingAdapter
import com.exxammpea.a1.R
import com.taldetix.tv.databinding.ItemVideoControlBtnBinding
import com.taldetix.tv.utils.requestFocusAt

internal class VideoPlayControlViewEpisodeGroupBinder(
    private val view: VideoPlayControlView,
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<DiversityInfo>()
        val binding = holder.getBinding<ItemVideoControlBtnBinding>()
        binding.nameText.text = item.name
        if (item.isSelected) {
            binding.nameText.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.color_10BCF6
                )
            )
            binding.underlineImage.visibility = View.VISIBLE
        } else {
            binding.nameText.setTextColor(ContextCompat.getColor(view.context, R.color.white))
            binding.underlineImage.visibility = View.INVISIBLE
        }
        binding.root.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // Up is consumed, so focus cannot leave the tabs upward.
                        return@setOnKeyListener true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // start is a 1-based episode number and list positions are 0-based, so a
                        // group starting at 21 focuses position 20.
                        view.seriesRecycler.requestFocusAt(item.start - 1)
                        return@setOnKeyListener true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // Left is swallowed on the first tab and right on the last, so focus stops
                        // at the ends.
                        return@setOnKeyListener holder.modelPosition == 0
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        return@setOnKeyListener holder.modelPosition == adapter.modelCount - 1
                    }
                }
            }
            return@setOnKeyListener false
        }
        binding.root.setOnFocusChangeListener { v, hasFocus ->
            v.post {
                if (hasFocus) {
                    binding.nameText.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.white
                        )
                    )
                    binding.underlineImage.visibility = View.INVISIBLE
                    val llm = view.seriesRecycler.layoutManager as LinearLayoutManager
                    // Offset 0 puts position item.start - 1 flush with the start of the list, e.g.
                    // a group starting at 41 shows episode 41 first.
                    llm.scrollToPositionWithOffset(item.start - 1, 0)
                } else {
                    if (view.diversityRecycler.hasFocus()) {
                        binding.underlineImage.visibility = View.INVISIBLE
                        binding.nameText.setTextColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.white
                            )
                        )
                    } else {
                        binding.underlineImage.visibility = View.VISIBLE
                        binding.nameText.setTextColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.color_10BCF6
                            )
                        )
                    }
                }
            }
        }
    }
}
