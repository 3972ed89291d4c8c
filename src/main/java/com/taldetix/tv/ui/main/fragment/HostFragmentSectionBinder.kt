/*
 * Binds one section of HostFragment's list: a title, a more button, and a six-column grid of at
 * most 12 videos. A section with no videos is hidden. Only the last section shows the back-to-top
 * and search buttons. Each bind resets visibility and listeners because holders are recycled. Each
 * key listener consumes D-pad down on the last section, so focus cannot run past the bottom of the
 * list.
 */
package com.taldetix.tv.ui.main.fragment

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.galvivo.utils.utils.GsonHelper
import com.taldetix.tv.bean.SectionsCardInfo
import com.taldetix.tv.databinding.ItemHostSectionsBinding
import com.taldetix.tv.ui.main.HostMoreListActivity
import com.taldetix.tv.ui.search.SearchActivityNew
import com.taldetix.tv.view.MyDecoration

/**
 * onBind body for the section items set up in HostFragment.renderContent.
 */
internal class HostFragmentSectionBinder(
    private val adapter: BindingAdapter,
    private val fragment: HostFragment,
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
            val model: SectionsCardInfo = holder.getModel()
            val binding: ItemHostSectionsBinding = holder.getBinding()
            binding.sectionsTitle.setText(model.sectionName)
            binding.sectionsMore.setOnClickListener(object :
                View.OnClickListener {
                // Opens HostMoreListActivity with the section's full vodList as JSON, not the
                // 12-item slice shown below; nothing happens if the activity reference is gone.
                override fun onClick(v: View?) {
                    if (fragment.activityRef != null && fragment.activityRef!!.get() != null) {
                        val activity: Activity? = fragment.activityRef!!.get()
                        HostMoreListActivity.start(
                            activity!!,
                            GsonHelper.getInstance().toJson(model.vodList)
                        )
                    }
                }
            })
            /**
             * 将此布局内的子控件焦点连接起来
             */
            if (holder.modelPosition == adapter.itemCount - 1) {
                // Back-to-top and search appear only on the last section; with 5 sections, only
                // position 4 shows them.
                binding.sectionsBackTop.setVisibility(View.VISIBLE)
                binding.sectionsToSearch.setVisibility(View.VISIBLE)
                binding.sectionsBackTop.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Focus moves to the first entry of frameLayouts before the scroll resets
                        // to 0,0; if any step throws a NullPointerException, the steps after it
                        // are skipped silently.
                        try { //回到顶部时清除焦点
                            binding.sectionsBackTop.clearFocus()
                            fragment.frameLayouts[0].requestFocus()
                            //回到顶部时滚动到顶部
                            fragment.binding.scrollView.scrollTo(0, 0)
                        } catch (e: NullPointerException) {
                        }
                    }
                })
                binding.sectionsToSearch.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val activity = fragment.activity
                        if (activity != null) {
                            // Search opens only while the fragment is attached to an activity.
                            fragment.startActivity(Intent(activity, SearchActivityNew::class.java));
                        }
                    }
                })
            } else {
                // Hidden on other sections because a recycled holder may come from the last one.
                binding.sectionsBackTop.setVisibility(View.GONE)
                binding.sectionsToSearch.setVisibility(View.GONE)
            }
            binding.sectionsBackTop.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                    // Left is consumed, so focus stops at this button; up and right fall through
                    // to false for default movement, and down is consumed only on the last
                    // section.
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_DPAD_DOWN -> {
                                return holder.modelPosition == adapter.itemCount - 1
                            }
                            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            }
                            KeyEvent.KEYCODE_DPAD_LEFT -> return true
                            KeyEvent.KEYCODE_DPAD_UP -> return false
                        }
                    }
                    return false
                }
            })
            binding.sectionsToSearch.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        // This mirrors the back-to-top rule: right is consumed here, while left
                        // and up are left to the default focus search.
                        when (keyCode) {
                            KeyEvent.KEYCODE_DPAD_DOWN -> {
                                return holder.modelPosition == adapter.itemCount - 1
                            }
                            KeyEvent.KEYCODE_DPAD_LEFT -> {
                            }
                            KeyEvent.KEYCODE_DPAD_RIGHT -> return true
                            KeyEvent.KEYCODE_DPAD_UP -> return false
                        }
                    }
                    return false
                }
            })
            binding.sectionsMore.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Down is consumed only on the last section; elsewhere it moves on to the next
                    // section.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return@setOnKeyListener holder.modelPosition == adapter.itemCount - 1
                    }
                }
                false
            }
            // Adds MyDecoration only on the first bind; rebinding the same RecyclerView would
            // otherwise stack decorations.
            if (binding.sectionsRecycler.itemDecorationCount == 0) binding.sectionsRecycler.addItemDecoration(MyDecoration())
            if (model.vodList?.size ?: 0 > 0) {  //如果列表数据不为0，则显示内容，否则隐藏
                var vodList = model.vodList ?: ArrayList()
                // The subList is copied into a new ArrayList, e.g. 30 videos become the first 12.
                if (vodList.size > 12) {
                    vodList = ArrayList(vodList.subList(0, 12))
                }
                binding.sectionsRecycler.setVisibility(View.VISIBLE)
                binding.sectionsTitle.setVisibility(View.VISIBLE)
                binding.sectionsMore.setVisibility(View.VISIBLE)
                // Setup runs on every bind and replaces the grid models with the capped list.
                binding.sectionsRecycler.grid(6).setup(HostFragmentSectionVideosSetup(fragment))
                    .models = vodList
            } else {
                binding.sectionsRecycler.setVisibility(View.GONE)
                binding.sectionsTitle.setVisibility(View.GONE)
                binding.sectionsMore.setVisibility(View.GONE)
            }
    }
}
