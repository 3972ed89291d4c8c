/*
 * Ignores model and position, always yielding the layout passed at construction.
 */
package com.taldetix.tv.ui.detail

class VideoDetailActivityEpisodeItemType(
    private val layout: Int
) : Function2<Any, Int, Int> {
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
