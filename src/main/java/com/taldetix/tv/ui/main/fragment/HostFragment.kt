/*
 * Shows one TV tab as up to six fixed banner cards above a scrolling list of sections. The tab's
 * category bean arrives as a JSON string in the fragment arguments and is parsed lazily on first
 * use. initView gathers each card's container, image and title into three parallel lists indexed 0
 * to 5, then wires clicks, focus scaling and edge key handling to them. lazyLoad fills the cards
 * from bannerList by position, hides unused cards and gives sections to the RecyclerView. A click
 * on card i opens bannerList[i].link through SchemaCenter.
 */
package com.taldetix.tv.ui.main.fragment

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.exxammpea.a1.R
import com.galvivo.net.NetHelper
import com.galvivo.utils.utils.GsonHelper
import com.taldetix.tv.base.BaseDataBindingFragment
import com.taldetix.tv.bean.ConfigCateList
import com.taldetix.tv.bean.SectionsCardInfo
import com.taldetix.tv.databinding.FragmentHostBinding
import com.galvivo.utils.debug.DLog
import com.taldetix.tv.utils.SchemaCenter
import com.taldetix.tv.utils.loadImage
import java.lang.ref.WeakReference

class HostFragment : BaseDataBindingFragment<FragmentHostBinding>(), View.OnClickListener {
    /**
     * A missing or empty argument yields a default CateBean, so parsing is skipped.
     */
    private val tabBean: ConfigCateList.CateBean by lazy {
    val jsonString= arguments?.getString("CateBean").orEmpty()
        if (jsonString.isEmpty()) ConfigCateList.CateBean() else GsonHelper.getInstance().fromJson(jsonString, ConfigCateList.CateBean::class.java)
    }
    /**
     * Set in renderContent; openBanner and image loading do nothing while it is null or its
     * activity has been cleared.
     */
    internal var activityRef: WeakReference<Activity>? = null
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * These three lists must keep the same length and order, because index i in each refers to the
     * same card, and the focus and render code index titleViews and imageViews with frame
     * positions.
     */
    internal val frameLayouts: MutableList<FrameLayout> = mutableListOf()
    private val imageViews: MutableList<ImageView> = mutableListOf()
    private val titleViews: MutableList<TextView> = mutableListOf()

    companion object {
        // Stored as JSON in the arguments, the bean is restored when the system recreates the
        // fragment.
        fun newInstance(titleBean: ConfigCateList.CateBean) = HostFragment().apply {
            arguments= Bundle().apply {
                putString("CateBean", GsonHelper.getInstance().toJson(titleBean))
            }
        }
        // The focused card scales to 105 percent and its title's selected state follows focus;
        // losing focus restores scale 1.
        private fun onCardFocusChanged(fragment: HostFragment, index: Int, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                ViewCompat.animate(view).scaleX(1.05f).scaleY(1.05f).translationZ(0f).start()
                fragment.titleViews[index].isSelected=true
            } else {
                ViewCompat.animate(view).scaleX(1f).scaleY(1f).translationZ(0f).start()
                fragment.titleViews[index].isSelected=false
            }
        }
        // Returning true consumes the key, so a left press on these cards does not move focus;
        // other keys return false and pass through.
        private fun isDpadLeft(view: View?, keyCode: Int, event: KeyEvent) =
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT
        private fun isDpadRight(view: View?, keyCode: Int, event: KeyEvent) =
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This collection must run before bindListeners and renderContent, which index these
        // lists.
        frameLayouts.add(binding.flRe0)
        frameLayouts.add(binding.flRe1)
        frameLayouts.add(binding.flRe2)
        frameLayouts.add(binding.flRe3)
        frameLayouts.add(binding.flRe4)
        frameLayouts.add(binding.flRe5)

        imageViews.add(binding.ivRe0)
        imageViews.add(binding.ivRe1)
        imageViews.add(binding.ivRe2)
        imageViews.add(binding.ivRe3)
        imageViews.add(binding.ivRe4)
        imageViews.add(binding.ivRe5)

        titleViews.add(binding.tvRe0)
        titleViews.add(binding.tvRe1)
        titleViews.add(binding.tvRe2)
        titleViews.add(binding.tvRe3)
        titleViews.add(binding.tvRe4)
        titleViews.add(binding.tvRe5)

        bindListeners()
    }

    private fun bindListeners() {
        // imageViews and frameLayouts have the same size here, so this covers every card.
        for (i in imageViews.indices) {
            frameLayouts[i].setOnClickListener(this)
        }
        for ((index, view) in frameLayouts.withIndex()) {
            view.setOnFocusChangeListener { v, hasFocus -> onCardFocusChanged(this,index, v, hasFocus) }
        }
        // Keep DPAD focus from leaving the banner cards at the outer edges
        val dpadLeftListener = View.OnKeyListener { view, keyCode, event -> isDpadLeft(view, keyCode, event) }
        val dpadRightListener = View.OnKeyListener { view, keyCode, event -> isDpadRight(view, keyCode, event) }
        binding.flRe0.setOnKeyListener(dpadLeftListener)
        binding.flRe2.setOnKeyListener(dpadLeftListener)
        binding.flRe1.setOnKeyListener(dpadRightListener)
        binding.flRe5.setOnKeyListener(dpadRightListener)
    }

    override fun onClick(v: View?) {
        try {
            when (v?.id) {
                R.id.fl_re_0 -> openBanner(0)
                R.id.fl_re_1 -> openBanner(1)
                R.id.fl_re_2 -> openBanner(2)
                R.id.fl_re_3 -> openBanner(3)
                R.id.fl_re_4 -> openBanner(4)
                R.id.fl_re_5 -> openBanner(5)
            }
            // The fade transition is requested after any click, even one whose id matches no card.
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun openBanner(index: Int) {
        // A card beyond the banner list is ignored, e.g. with 3 banners a click on card 4 does
        // nothing.
        if (tabBean.bannerList.size > index) {
            val bean = tabBean.bannerList[index]
            if (activityRef != null && activityRef!!.get() != null) {
                SchemaCenter.openSchema(activityRef?.get(), bean.link)
            }
        }
    }

    override fun lazyLoad() {
        renderContent()
    }

    private fun renderContent() {
        // Captured only here, so clicks before lazyLoad find activityRef null and open nothing.
        activityRef = WeakReference(activity)
        if (tabBean.bannerList != null&&tabBean.bannerList.size>0) {
            // bannerCount is the smaller of 6 and the list size: 4 banners fill cards 0 to 3,
            // while 9 fill all six and the rest are unused.
            var bannerCount=frameLayouts.size
            if (tabBean.bannerList.size<bannerCount){
                bannerCount=tabBean.bannerList.size
            }
            for (i in 0 until bannerCount) {
                val bean = tabBean.bannerList[i]
                titleViews[i].text=bean.title
                val pic = bean.cover
                val path = NetHelper.getFullUrl(pic)
                if (activityRef == null || activityRef!!.get() == null) continue
                DLog.e("首页推荐banner图片地址",path)
                // Cards 0 and 1 get the larger placeholder, the others the smaller horizontal one.
                imageViews[i].loadImage(activity=activityRef!!.get()!!,url=path, placeHolder = if (i>1)R.mipmap.icon_null_data_horiz else R.mipmap.icon_null_data_horiz_big, errorHolder = 0)
            }
            // With 4 banners, cards 0 to 3 stay visible and 4 to 5 become GONE; an empty list
            // skips the whole block and leaves the layout's visibility as it is.
            if (tabBean.bannerList.size<frameLayouts.size){
                for (i in 0 until frameLayouts.size){
                    if (i<=tabBean.bannerList.size-1){
                        frameLayouts[i].visibility= View.VISIBLE
                    }else{
                        frameLayouts[i].visibility= View.GONE
                    }
                }
            }
        }
        // Each SectionsCardInfo is drawn with item_host_sections, and HostFragmentSectionBinder
        // fills each row.
        binding.hostRecyclerView.linear().setup{
            addType<SectionsCardInfo>(R.layout.item_host_sections)
            onBind(
                HostFragmentSectionBinder(this,this@HostFragment))
        }.models=tabBean.sections
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the lists lets a new view's initView add fresh bindings without piling onto
        // references to the old views.
        clearViews()
    }

    override fun getLayoutId() = R.layout.fragment_host

    override fun clearViews() {
        viewCache.clear()
        frameLayouts.clear()
        imageViews.clear()
        titleViews.clear()
    }
}
