/*
 * Binds one episode cell of the episode list to the owning VideoDetailActivity. Binding sets the
 * label, and marks the cell selected when its path matches the current episode. A click calls
 * switchEpisode and redraws both the clicked cell and the one that was current before. Gaining
 * focus turns the label white, scrolls the episode list to the cell and, in a posted block,
 * recomputes which group in videoDiversityRecycler covers the episode. Key handling keeps left and
 * right from leaving the row ends, sends up to the header views and sends down to the selected
 * group.
 */
package com.taldetix.tv.ui.detail

import android.text.TextUtils
import android.view.KeyEvent

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.exxammpea.a1.R
import com.taldetix.tv.bean.DramaVideosBean
import com.taldetix.tv.databinding.ItemSeriesLayoutBinding
import com.taldetix.tv.utils.orDefault

internal class VideoDetailActivityEpisodeBinder(
    private val activity: VideoDetailActivity,
    private val adapter: BindingAdapter
) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<DramaVideosBean>()
        val binding = holder.getBinding<ItemSeriesLayoutBinding>()
        // The lambda gives a label built from title, used when orDefault does not keep titleOld.
        binding.videoSeriesNumText.text = model.titleOld.orDefault {
            "第${model.title}集"
        }
        // TextUtils.equals counts two null paths as equal, so with no current episode a cell whose
        // path is also null shows as selected.
        binding.videoSeriesNumText.isSelected =
            TextUtils.equals(activity.currentVideosBean?.path, model.path)
        // Returning true consumes the key, so focus stays on this cell. Keys that are not handled,
        // and key-up events, fall through to the default focus search.
        binding.root.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    // In ascending order position 0 is the left end. Otherwise the last position
                    // is treated as the left edge, so the edge checks swap between LEFT and RIGHT.
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (activity.isSortAscending) {
                            if (holder.modelPosition == 0) {
                                return@setOnKeyListener true
                            }
                        } else {
                            if (holder.modelPosition == adapter.itemCount - 1) {
                                return@setOnKeyListener true
                            }
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (activity.isSortAscending) {
                            if (holder.modelPosition == adapter.itemCount - 1) {
                                return@setOnKeyListener true
                            }
                        } else {
                            if (holder.modelPosition == 0) {
                                return@setOnKeyListener true
                            }
                        }
                    }

                    // Up is always consumed. Focus goes to titleText2 when it is visible,
                    // otherwise to relativeLayout6.
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (activity.binding.titleText2.isVisible) {
                            activity.binding.titleText2.requestFocus()
                        } else {
                            activity.binding.relativeLayout6.requestFocus()
                        }
                        return@setOnKeyListener true
                    }

                    // Down jumps to the highlighted group rather than the view below. If no group
                    // is selected, indexOfFirst gives -1 and that value is passed to scrollToItem
                    // unchanged.
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        val recyclerView = activity.binding.videoDiversityRecycler
                        // The group list is assumed to hold only DiversityInfo models.
                        val list = recyclerView.models as List<DiversityInfo>
                        val position = list.indexOfFirst { it.isSelected }

                        activity.scrollToItem(recyclerView, position)
                        return@setOnKeyListener true
                    }
                }
            }
            return@setOnKeyListener false
        }
        binding.root.setOnClickListener {
            // Read before switchEpisode, so it holds the index of the episode that was current at
            // click time. indexOf gives -1 when that episode is not in the list, and the ?: 0
            // applies only when models is null.
            val oldPosition = adapter.models
                ?.indexOf(activity.currentVideosBean)
                ?: 0
            activity.switchEpisode(model)
            adapter.notifyItemChanged(holder.modelPosition)
            // For example, with the current episode at 3 and a click on 5, cells 5 and 3 are both
            // redrawn. A -1 old index skips the second redraw.
            if (oldPosition != RecyclerView.NO_POSITION) {
                adapter.notifyItemChanged(oldPosition)
            }
        }
        binding.root.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // 获取焦点：更新主内容为白色
                binding.videoSeriesNumText.setTextColor(
                    ContextCompat.getColor(
                        holder.context,
                        R.color.white
                    )
                )
                activity.binding.videoSeriesRecycler.smoothScrollToPosition(holder.modelPosition)
                // 同步选集分组的选中状态
                activity.binding.videoDiversityRecycler.post {
                    // Posted, so the group update runs after the current focus change finishes.
                    val recyclerView = activity.binding.videoDiversityRecycler
                    val list = recyclerView.models as List<DiversityInfo>
                    val selectPosition = list.indexOfFirst {
                        it.isSelected
                    }

                    // A group is selected when its inclusive range covers the episode. For
                    // example, with groups 1–10 and 11–20, episode 14 selects only the second
                    // group.
                    list.forEach { item->
                        item.isSelected = item.start <= model.episode && model.episode <= item.end
                    }

                    val targetPosition = list.indexOfFirst {
                        it.isSelected
                    }

                    // Both the previous and the new selected index are notified, so the old
                    // highlight is cleared and the new one is drawn.
                    recyclerView.adapter?.apply {
                        notifyItemChanged(selectPosition)
                        notifyItemChanged(targetPosition)
                    }
                }
            } else {
                // 失去焦点：恢复选择器颜色
                binding.videoSeriesNumText.setTextColor(
                    activity.resources.getColorStateList(
                        R.drawable.video_detail_text_color_selector
                    )
                )
            }
        }
    }
}
