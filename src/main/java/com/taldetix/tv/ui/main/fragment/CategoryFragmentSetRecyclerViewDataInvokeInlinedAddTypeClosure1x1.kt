package com.taldetix.tv.ui.main.fragment

class CategoryFragmentSetRecyclerViewDataInvokeInlinedAddTypeClosure1x1(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(receiver: Any, position: Int): Int = layout

}
