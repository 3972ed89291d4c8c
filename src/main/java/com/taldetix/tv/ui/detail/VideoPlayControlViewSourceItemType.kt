package com.taldetix.tv.ui.detail

class VideoPlayControlViewSourceItemType(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int) = layout
}
