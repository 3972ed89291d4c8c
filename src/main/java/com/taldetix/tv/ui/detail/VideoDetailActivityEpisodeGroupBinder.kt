/*
 * Binds one episode-group tab, which covers an episode range from start to end. A selected tab
 * shows the accent color and an underline. A click only requests focus, and the focus listener
 * does the rest. Gaining focus scrolls the episode list to the group's first episode. Losing focus
 * restores the tab look only when focus has left the whole group row. Up moves into the episode
 * list at the group's first episode. Left and right are consumed at the row ends.
 */
package com.taldetix.tv.ui.detail

import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.drake.brv.BindingAdapter
import com.exxammpea.a1.R
import com.taldetix.tv.databinding.ItemVideoControlBtnBinding

internal class VideoDetailActivityEpisodeGroupBinder(
    private val adapter: BindingAdapter,
    private val activity: VideoDetailActivity
) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<DiversityInfo>()
        val binding = holder.getBinding<ItemVideoControlBtnBinding>()
        binding.nameText.text = model.name

        // INVISIBLE, not GONE, keeps the underline's space, so tabs do not shift when the
        // selection changes.
        if (model.isSelected) {
            binding.nameText.setTextColor(ContextCompat.getColor(holder.context, R.color.color_10BCF6))
            binding.underlineImage.visibility = View.VISIBLE
        } else {
            binding.nameText.setTextColor(ContextCompat.getColor(holder.context, R.color.white))
            binding.underlineImage.visibility = View.INVISIBLE
        }
        binding.rootLayout.setOnClickListener { v ->
            binding.rootLayout.requestFocus()
        }
        binding.rootLayout.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    // Position 0 is the left end. The right-end check below compares against
                    // modelCount, not itemCount.
                    KeyEvent.KEYCODE_DPAD_LEFT -> if (holder.modelPosition == 0) return@setOnKeyListener true
                    KeyEvent.KEYCODE_DPAD_RIGHT -> if (holder.modelPosition == adapter.modelCount - 1) return@setOnKeyListener true
                    // start is a 1-based episode number, so start - 1 is its list index. For
                    // example, a group starting at 11 scrolls to position 10.
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        val recyclerView =
                            activity.binding.videoSeriesRecycler
                        activity.scrollToItem(
                            recyclerView,
                            model.start - 1
                        )
                        return@setOnKeyListener true
                    }
                }
            }
            return@setOnKeyListener false
        }

        // Posted, so by the time this runs, videoDiversityRecycler.hasFocus reflects where focus
        // moved.
        binding.rootLayout.setOnFocusChangeListener { v, hasFocus ->
            v.post {
                if (hasFocus) {
                    binding.nameText.setTextColor(
                        ContextCompat.getColor(
                            holder.context,
                            R.color.white
                        )
                    )
                    binding.underlineImage.visibility = View.INVISIBLE
                    activity.binding.videoSeriesRecycler.smoothScrollToPosition(
                        model.start - 1
                    )
                } else {
                    // If focus moved to a sibling tab, the row still has focus and this tab goes
                    // plain white. If focus left the row, this tab keeps the accent color and
                    // underline.
                    val isInTabLayout = !activity.binding.videoDiversityRecycler.hasFocus()
                    binding.underlineImage.visibility =
                        if (isInTabLayout) View.VISIBLE else View.INVISIBLE
                    binding.nameText.setTextColor(
                        if (isInTabLayout) ContextCompat.getColor(
                            holder.context,
                            R.color.color_10BCF6
                        ) else ContextCompat.getColor(
                            holder.context,
                            R.color.white
                        )
                    )
                }
            }

        }
    }


}
