/*
 * Gives every model and position the one layout passed in.
 */
package com.taldetix.tv.ui.main.fragment

class CategoryFragmentVideoItemType(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(receiver: Any, position: Int): Int = layout

}
