package com.taldetix.tv.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Focuses the item at [position], scrolling it into view first when it is not laid out. */
fun RecyclerView.requestFocusAt(position: Int) {
    if (position < 0 || position >= (adapter?.itemCount ?: 0)) return
    val holder = findViewHolderForAdapterPosition(position)
    if (holder != null) {
        holder.itemView.requestFocus()
        return
    }
    scrollToPosition(this, position)
    post { findViewHolderForAdapterPosition(position)?.itemView?.requestFocus() }
}

/** Scrolls [recyclerView] so that the item at [position] is the first one shown. */
fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
    if (position < 0) return
    val manager = recyclerView.layoutManager
    if (manager is LinearLayoutManager) {
        manager.scrollToPositionWithOffset(position, 0)
    } else {
        recyclerView.scrollToPosition(position)
    }
}
