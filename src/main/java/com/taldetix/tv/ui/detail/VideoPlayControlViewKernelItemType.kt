package com.taldetix.tv.ui.detail

/**
 * Gives every model and position the one layout passed in.
 */
class VideoPlayControlViewKernelItemType(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int) = layout
}
