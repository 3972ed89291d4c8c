/*
 * Registers DramaBean cards (mv_type_details_item) on a BindingAdapter and binds each one through
 * bindVideoItem, using the fragment's activity. It also passes a key listener that keeps DPAD left
 * and right presses inside a grid of six columns. A card is left unbound when the fragment's
 * activityRef is null or its referent has been cleared.
 */
package com.taldetix.tv.ui.main.fragment

import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.exxammpea.a1.R
import com.taldetix.tv.bean.DramaBean
import com.taldetix.tv.databinding.MvTypeDetailsItemBinding
import com.taldetix.tv.utils.bindVideoItem

internal class HostFragmentSectionVideosSetup( private val fragment: HostFragment) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<DramaBean>(R.layout.mv_type_details_item)
        adapter.onBind{
            val itemData = _data as DramaBean
            // bindVideoItem needs a live activity, so a card bound after the activity is gone
            // keeps whatever it showed before.
            if (fragment.activityRef == null || fragment.activityRef!!.get() == null) return@onBind
            // Consume DPAD presses at the edges of each six-item row
            bindVideoItem(fragment.activityRef!!.get()!!,getBinding<MvTypeDetailsItemBinding>(),itemData,onKeyListener = { v, keyCode, event ->
                if (event.action==KeyEvent.ACTION_DOWN){
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            // With 14 cards, position 11 gives 11 % 6 == 5 (row end) and position
                            // 13 is the last card, so both return true. Position 7 returns false
                            // and the press goes on as usual.
                            return@bindVideoItem (modelPosition==adapter.itemCount-1)||modelPosition%6==5
                        }
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            // Position 6 gives 6 % 6 == 0, the first card of the second row. Other
                            // keys and ACTION_UP events fall through to false.
                            return@bindVideoItem modelPosition%6==0
                        }
                    }
                }
                false
            })
        }
    }
}
