/*
 * Handles key-down events for one CategoryFragment grid item, requesting the next page when moving
 * down near the list end and blocking sideways moves past the edges of a six-column row.
 */
package com.taldetix.tv.ui.main.fragment

import android.view.KeyEvent
import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder

class CategoryFragmentKeyListener(
    private val holder: BindingViewHolder,
    private val adapter: BindingAdapter,
    private val fragment: CategoryFragment
) : View.OnKeyListener {
    override fun onKey(
        view: View,
        keyCode: Int,
        event: KeyEvent
    ) = if (event.action == KeyEvent.ACTION_DOWN) {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Loads the next page when focus comes near the end of the list
                if (fragment.canLoadMore && holder.modelPosition >= adapter.itemCount - 1 - 12 && !fragment.isRequesting) {
                    // With 60 items, pressing down at position 47 or later (47 >= 60 - 13) loads
                    // the next page; nothing loads while isRequesting is set.
                    fragment.currentPage = fragment.currentPage + 1
                    fragment.getVideoData(fragment.filterParams)
                }

                // Returning false still lets focus move down.
                false
            }

            // Rows hold 6 items; focus is kept from leaving at the row edges
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (holder.modelPosition % 6 == 0) true else false
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Positions 5, 11 and so on end a row; the last item also blocks, e.g. position 14
                // of 15.
                if (holder.modelPosition == adapter.itemCount - 1 || holder.modelPosition % 6 == 5) true else false
            }

            else -> {
                false
            }
        }
    } else {
        false
    }
}
