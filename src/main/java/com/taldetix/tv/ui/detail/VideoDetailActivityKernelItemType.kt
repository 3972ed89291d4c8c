/*
 * Maps every item and position to the one layout value given at construction.
 */
package com.taldetix.tv.ui.detail

class VideoDetailActivityKernelItemType(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(receiver: Any, position: Int): Int = layout
}
