package com.taldetix.tv.utils

import android.app.Activity
import android.view.View
import com.galvivo.net.NetHelper
import com.taldetix.tv.bean.DramaBean
import com.taldetix.tv.databinding.MvTypeDetailsItemBinding
import com.taldetix.tv.ui.detail.VideoDetailActivity
import java.util.Locale

/**
 * Binds a drama card: poster, name, score and state; a focused card shows its play mark and scrolls its
 * name; a click opens the detail page of the drama. [onKeyListener] takes the card's keys (row edges).
 */
fun bindVideoItem(
    activity: Activity,
    binding: MvTypeDetailsItemBinding,
    bean: DramaBean,
    onKeyListener: View.OnKeyListener? = null
) {
    binding.videoName.text = bean.name
    binding.videoItemScore.text = String.format(Locale.US, "%.1f", bean.stars)
    binding.videoState.text = bean.remark.orDefault { "" }
    binding.videoState.visibility = if (bean.remark.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.videoPlayerImg.visibility = View.INVISIBLE
    val cover = bean.coverImage?.thumbnailPath
    if (!cover.isNullOrEmpty()) {
        binding.videoPoster.loadImage(activity, NetHelper.getFullUrl(cover), 0, 0)
    }
    binding.videoInfoLayout.setOnKeyListener(onKeyListener)
    binding.videoInfoLayout.setOnFocusChangeListener { _, hasFocus ->
        binding.videoPlayerImg.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        binding.videoName.isSelected = hasFocus
    }
    binding.videoInfoLayout.setOnClickListener {
        VideoDetailActivity.start(activity, bean.id)
    }
}
