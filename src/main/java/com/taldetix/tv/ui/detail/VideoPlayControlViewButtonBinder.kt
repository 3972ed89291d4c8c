/*
 * Binds one button of the control row: it sets the label, resets the text to white with no
 * underline, and installs key and focus listeners. The key listener keeps D-pad focus inside the
 * row, and the focus listener reports the focused item's type to view.setControlPosVisible. The
 * focus handling is posted, so controlRecycler.hasFocus() already shows where focus went when the
 * button loses focus. If focus stayed inside the row, the button stays plain; if it left the row,
 * the button keeps color_10BCF6 text and an underline to mark the last chosen control.
 */
package com.taldetix.tv.ui.detail

import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.exxammpea.a1.R
import com.taldetix.tv.databinding.ItemVideoControlBtnBinding

internal class VideoPlayControlViewButtonBinder(
    private val view: VideoPlayControlView,
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<VideoPlayControlView.ControlInfo>()
        val binding = holder.getBinding<ItemVideoControlBtnBinding>()
        binding.nameText.text = item.name
        binding.underlineImage.visibility = View.INVISIBLE
        binding.nameText.setTextColor(ContextCompat.getColor(view.context, R.color.white))

        binding.root.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // Down is consumed, so focus never leaves the control row downward.
                        return@setOnKeyListener true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // This returns true only at position 0, so left is swallowed on the first
                        // button instead of leaving the row; elsewhere false lets the default
                        // focus search move left.
                        return@setOnKeyListener holder.modelPosition == 0
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // The same rule applies at the far end: with 4 buttons, only position 3
                        // swallows right.
                        return@setOnKeyListener holder.modelPosition == adapter.modelCount - 1
                    }
                }
            }
            return@setOnKeyListener false
        }
        binding.root.setOnFocusChangeListener { v, hasFocus ->
            v.post {
                if (hasFocus) {
                    view.setControlPosVisible(item.type)
                    binding.nameText.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.white
                        )
                    )
                    binding.underlineImage.visibility = View.INVISIBLE
                } else {
                    if (view.controlRecycler.hasFocus()) {
                        // 焦点仍在按钮区域，不需要下划线
                        binding.underlineImage.visibility = View.INVISIBLE
                        binding.nameText.setTextColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.white
                            )
                        )
                    } else {
                        // 焦点离开按钮区域，当前按钮显示蓝色文字和下划线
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
