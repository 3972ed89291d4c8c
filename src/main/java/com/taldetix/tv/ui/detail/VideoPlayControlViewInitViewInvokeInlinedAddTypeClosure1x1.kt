package com.taldetix.tv.ui.detail

class VideoPlayControlViewInitViewInvokeInlinedAddTypeClosure1x1(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(info: Any, itemPosition: Int): Int {
        return layout
    }
}
