/*
 * Gives every model and position the same layout, so the list has one view type.
 */
package com.taldetix.tv.ui.detail

class VideoDetailActivitySourceItemType(
    private val layout: Int,
) : (Any, Int) -> Int {
    override fun invoke(receiver: Any, position: Int): Int = layout
}
