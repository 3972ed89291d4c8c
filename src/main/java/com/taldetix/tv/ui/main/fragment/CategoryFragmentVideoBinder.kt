/*
 * Binds one drama grid item through the shared bindVideoItem and attaches a
 * CategoryFragmentKeyListener for its D-pad handling.
 */
package com.taldetix.tv.ui.main.fragment

import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.taldetix.tv.bean.DramaBean
import com.taldetix.tv.databinding.MvTypeDetailsItemBinding
import com.taldetix.tv.utils.bindVideoItem

internal class CategoryFragmentVideoBinder(
    private val fragment: CategoryFragment,
    private val adapter: BindingAdapter
) : ((BindingViewHolder) -> Unit) {
    override fun invoke(holder: BindingViewHolder) {
        val bean = holder.getModel<DramaBean>()
        val binding = holder.getBinding<MvTypeDetailsItemBinding>()
        // Binding is skipped when the activity weak reference is absent or cleared, so a recycled
        // holder keeps its earlier content; otherwise the checked activity is passed on.
        if (fragment.activityRef == null || fragment.activityRef?.get() == null) {
            return
        }
        val activity = fragment.activityRef?.get()
        bindVideoItem(
            activity!!,binding,bean,onKeyListener = CategoryFragmentKeyListener(holder, adapter, fragment)
        )
    }

}
