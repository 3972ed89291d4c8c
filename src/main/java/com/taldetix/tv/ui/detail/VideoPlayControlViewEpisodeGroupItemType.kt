/*
 * Gives every model and position the one layout passed in.
 */
package com.taldetix.tv.ui.detail

class VideoPlayControlViewEpisodeGroupItemType(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(info: Any, itemPosition: Int): Int {
        return layout
    }
}
