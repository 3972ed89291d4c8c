package com.taldetix.tv.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.exxammpea.a1.R

/** The gap around each card of a drama grid: half of `home_card_gap` on every side. */
class MyDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = parent.resources.getDimensionPixelSize(R.dimen.home_card_gap) / 2
        outRect.set(half, half, half, half)
    }
}
