package com.taldetix.tv.ui.main.fragment

/**
 * Item type resolver that always returns [layout].
 */
class HostFragmentSectionItemType(
    private val layout: Int,
) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = layout
}
