/*
 * Binds one episode cell of seriesRecycler in the play control overlay and wires its D-pad, focus
 * and click handling. A cell is marked selected when its path matches view.currVideosBean, and its
 * unfocused text color comes from a selector that follows that selected state. Up jumps to the
 * selected episode group in diversityRecycler and down jumps to the first control button. Focusing
 * an episode re-marks which group contains it. A click asks videoDetailActivity to switch to the
 * episode and rebinds both the old and the new current cells.
 */
package com.taldetix.tv.ui.detail

import android.text.TextUtils
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.exxammpea.a1.R
import com.taldetix.tv.bean.DramaVideosBean
import com.taldetix.tv.databinding.ItemPlayControlBinding
import com.taldetix.tv.utils.orDefault
import com.taldetix.tv.utils.requestFocusAt

internal class VideoPlayControlViewEpisodeBinder(
    private val view: VideoPlayControlView,
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<DramaVideosBean>()
        val binding = holder.getBinding<ItemPlayControlBinding>()
        // Shows titleOld through orDefault, with a 第N集 label built from title as its default.
        binding.playControlTitle.text = item.titleOld.orDefault { "第" + item.title + "集" }
        binding.playControlTitle.isSelected = TextUtils.equals(view.currVideosBean.path, item.path)

        binding.root.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // 定位到第几部区域
                        val list = view.diversityRecycler.models as List<DiversityInfo>
                        val index = list.indexOfFirst { it.isSelected }
                        view.diversityRecycler.requestFocusAt(index)
                        return@setOnKeyListener true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // 定位到控制按钮区域
                        view.controlRecycler.requestFocusAt(0)
                        return@setOnKeyListener true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // Left is consumed only on the first cell and right only on the last, so
                        // focus stops at the row ends; other left and right presses fall through
                        // to false for default focus movement.
                        if (holder.modelPosition == 0) {
                            return@setOnKeyListener true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (holder.modelPosition == adapter.modelCount - 1) {
                            return@setOnKeyListener true
                        }
                    }
                }
            }
            return@setOnKeyListener false
        }
        binding.root.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.playControlTitle.setTextColor(
                    ContextCompat.getColor(
                        holder.context,
                        R.color.white
                    )
                )
                // Posted to diversityRecycler, so the group list changes after the focus callback
                // returns. It finds the old selected group, selects every group whose start..end
                // range holds the episode, then rebinds the old and new group indices. Example:
                // with groups 1–20 and 21–40 and the first one selected, focusing episode 25 gives
                // curIdx 0 and newIdx 1.
                view.diversityRecycler.post {
                    val list = view.diversityRecycler.models as List<DiversityInfo>
                    var position = 0
                    var curIdx = -1
                    for (group in list) {
                        if (group.isSelected) {
                            curIdx = position
                            break
                        }
                        position++;
                    }


                    for (group in list) {
                        val episode = item.episode
                        group.isSelected = group.start <= episode && episode <= group.end
                    }
                    position = 0
                    var newIdx = -1
                    for (group in list) {
                        if (group.isSelected) {
                            newIdx = position
                            break
                        }
                        position++;
                    }
                    val adapter = view.diversityRecycler.adapter
                    adapter?.notifyItemChanged(curIdx)
                    adapter?.notifyItemChanged(newIdx)
                }
            } else {
                binding.playControlTitle.setTextColor(
                    view.resources.getColorStateList(
                        R.drawable.video_detail_text_color_selector
                    )
                )
            }
        }

        binding.root.setOnClickListener {
            // Read before currVideosBean is replaced, so the previously current cell can be found
            // and rebound; a null model list gives 0.
            val currIndex = adapter.models?.indexOf(view.currVideosBean) ?: 0

            view.videoDetailActivity.switchTo(item)
            view.currVideosBean = item

            adapter.notifyItemChanged(holder.modelPosition)
            adapter.notifyItemChanged(currIndex)
        }
    }
}
