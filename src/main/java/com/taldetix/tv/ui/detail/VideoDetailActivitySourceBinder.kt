/*
 * Binds one video-source option in a two-column grid. It shows the source name and an
 * episode-count or remark text, and marks both texts selected when the source equals the
 * activity's current source. A click calls switchSource. Focus switches both texts between white
 * and the selector colors. The key listener stops focus from leaving the grid at its outer edges.
 */
package com.taldetix.tv.ui.detail

import android.text.TextUtils
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.exxammpea.a1.R
import com.taldetix.tv.bean.VideoSourceData
import com.taldetix.tv.databinding.ItemSourceLayoutBinding
import com.taldetix.tv.utils.formatRemark

/**
 * 视频源列表项绑定器。
 */
internal class VideoDetailActivitySourceBinder(
    private val activity: VideoDetailActivity,
    private val adapter: BindingAdapter,
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val sourceData = holder.getModel<VideoSourceData>()
        val binding = holder.getBinding<ItemSourceLayoutBinding>()
        binding.sourceTitleText.text = sourceData.sourceName
        // With more than one video, the count comes from the list size. For example, 12 videos
        // show the update text with 12.
        binding.sourceNumText.text = if (sourceData.videoList != null && sourceData.videoList.size > 1) {
            "(更新至" + sourceData.videoList.size + "集)"
        } else {
            // With one video or none, the drama remark is formatted with the default remark
            // supplier. If drama or its remark is null, the text is null.
            activity.drama?.remark?.formatRemark(VideoDetailActivityDefaultSourceRemark)
        }
        // TextUtils.equals counts two null sources as equal, so a null source matches when the
        // activity has none either.
        binding.sourceTitleText.isSelected = TextUtils.equals(activity.sourceData?.source, sourceData.source)
        binding.sourceNumText.isSelected = TextUtils.equals(activity.sourceData?.source, sourceData.source)
        binding.root.setOnClickListener {
            activity.switchSource(sourceData)
        }
        // Unlike the string option binder, the colors here are applied at once rather than posted.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.sourceTitleText.setTextColor(ContextCompat.getColor(holder.context, R.color.white))
                binding.sourceNumText.setTextColor(ContextCompat.getColor(holder.context, R.color.white))
            } else {
                binding.sourceTitleText.setTextColor(
                    activity.resources.getColorStateList(R.drawable.video_detail_text_color_selector)
                )
                binding.sourceNumText.setTextColor(
                    activity.resources.getColorStateList(R.drawable.video_detail_text_color_selector)
                )
            }
        }
        // The edge rules match a two-column layout. Up is blocked on positions 0 and 1, left on
        // even positions and right on odd positions. Only key-down events can be consumed.
        binding.root.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                return@setOnKeyListener when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> if (holder.modelPosition <= 1) true else false
                    // Both branches consume the last two positions. For example, with 7 items,
                    // down is blocked on 5 and 6.
                    KeyEvent.KEYCODE_DPAD_DOWN -> if (adapter.itemCount % 2 == 0) {
                        holder.modelPosition >= adapter.itemCount - 2
                    } else {
                        holder.modelPosition >= adapter.itemCount - 1 - 1
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> if (holder.modelPosition % 2 == 0) true else false
                    KeyEvent.KEYCODE_DPAD_RIGHT -> if (holder.modelPosition % 2 == 1) true else false
                    else -> false
                }
            }
            false
        }
    }
}
