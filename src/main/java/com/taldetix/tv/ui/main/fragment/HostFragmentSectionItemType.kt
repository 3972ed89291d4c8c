package com.taldetix.tv.ui.main.fragment

/**
 * Item type resolver that always returns [layout].
 */
class HostFragmentSectionItemType(
    private val layout: Int,
) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = layout
}
