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
        val self = holder.getBinding<ItemVideoControlBtnBinding>()
        self.nameText.text = item.name
        if (item.isSelected) {
            self.nameText.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.color_10BCF6
                )
            )
            self.underlineImage.visibility = View.VISIBLE
        } else {
            self.nameText.setTextColor(ContextCompat.getColor(view.context, R.color.white))
            self.underlineImage.visibility = View.INVISIBLE
        }
        self.root.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        return@setOnKeyListener true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        view.seriesRecycler.requestFocusAt(item.start - 1)
                        return@setOnKeyListener true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        return@setOnKeyListener holder.modelPosition == 0
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        return@setOnKeyListener holder.modelPosition == adapter.modelCount - 1
                    }
                }
            }
            return@setOnKeyListener false
        }
        self.root.setOnFocusChangeListener { v, hasFocus ->
            v.post {
                if (hasFocus) {
                    self.nameText.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.white
                        )
                    )
                    self.underlineImage.visibility = View.INVISIBLE
                    val llm = view.seriesRecycler.layoutManager as LinearLayoutManager
                    llm.scrollToPositionWithOffset(item.start - 1, 0)
                } else {
                    if (view.diversityRecycler.hasFocus()) {
                        self.underlineImage.visibility = View.INVISIBLE
                        self.nameText.setTextColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.white
                            )
                        )
                    } else {
                        self.underlineImage.visibility = View.VISIBLE
                        self.nameText.setTextColor(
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
