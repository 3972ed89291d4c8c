/*
 * The activity is the main TV screen: a focusable tab strip over a ViewPager of category pages, a
 * header clock, a membership-expiry line and buttons for search, records, user, points and phone
 * download. Category data comes from PreloadManager, either through the loadCateList callback set
 * up in initFragment or through HomeTagDataLoadEvent. Both paths end in showCategories, which
 * builds tabs and pages only once. An empty result schedules a 10-second retry or forces an
 * offline config refresh. The EventBus registration in initView, the clock Timer and the retry
 * Runnable are all released in onDestroy, and the member countdown is cancelled in onStop and
 * rebuilt in onResume.
 */
package com.taldetix.tv.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.exxammpea.app.R
import com.galvivo.net.CacheManager
import com.galvivo.utils.GlobalApp
import com.galvivo.utils.global.MMKVTools
import com.galvivo.utils.thread.UIHandlerUtils
import com.galvivo.utils.utils.GsonHelper
import com.galvivo.utils.utils.TimeUtils
import com.galvivo.views.TipsDialog
import com.galvivo.views.widgets.CommonToast
import com.taldetix.tv.SplashActivity
import com.taldetix.tv.base.BaseDataBindingActivity
import com.taldetix.tv.bean.ConfigCateList
import com.taldetix.tv.bean.EquityBean
import com.taldetix.tv.config.DownloadConfig
import com.taldetix.tv.databinding.ActivityMainNewBinding
import com.taldetix.tv.event.HomeTagDataLoadEvent
import com.taldetix.tv.event.PointEvent
import com.taldetix.tv.event.TabEvent
import com.taldetix.tv.event.UserEvent
import com.taldetix.tv.feature.safecheck.SafeCheckManager
import com.taldetix.tv.ui.main.fragment.CategoryFragment
import com.taldetix.tv.ui.main.fragment.HostFragment
import com.taldetix.tv.ui.search.SearchActivityNew
import com.taldetix.tv.ui.user.PointsActivity
import com.taldetix.tv.ui.user.RecordActivity
import com.taldetix.tv.ui.user.UserActivityNew
import com.taldetix.tv.update.UpdateHelper
import com.taldetix.tv.utils.LogUtil
import com.taldetix.tv.utils.PreloadManager
import com.taldetix.tv.utils.UserManager
import com.taldetix.tv.utils.Utils
import com.taldetix.tv.utils.formatClockTime
import com.taldetix.tv.utils.toLogin
import com.taldetix.tv.view.CommonDialog
import com.taldetix.tv.view.PhoneDownloadPopupWindow
import com.taldetix.tv.view.TVTabLayout
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

class MainDataBindingActivity : BaseDataBindingActivity<ActivityMainNewBinding>(),
    View.OnClickListener {
    /**
     * Assigned in initView and cancelled in onDestroy, so onDestroy depends on initView having run
     * first.
     */
    private lateinit var timer: Timer
    private var dialog: CommonDialog? = null
    private var downloadConfig: DownloadConfig? = null

    private val tabCategories: ArrayList<ConfigCateList.CateBean> = ArrayList()
    private val logTag = "MainDataBindingActivity"

    /**
     * Guard list for showCategories: once it holds any entries, later category lists are ignored,
     * so tabs and pages are built only once per activity instance.
     */
    private val loadedCategories = mutableListOf<ConfigCateList.CateBean>()

    private var memberCountDownTimer: CountDownTimer? = null
    private var handler: Handler? = null
    /**
     * Holds the last scheduled 10-second retry so that onHomeTagDataLoad and onDestroy can remove
     * it from handler.
     */
    private var retryRunnable: Runnable? = null

    /**
     * The delegate is kept as a field so the popup is built only on first use, with content and
     * desc taken from downloadConfig at that moment, or empty strings if it is still null.
     */
    private val popupLazy = lazy {
        PhoneDownloadPopupWindow.ConfirmPopupWindowBuilder.create(this)
            .setContent(this.downloadConfig?.content ?: "")
            .setDesc(this.downloadConfig?.desc ?: "")
            .build()
    }

    private val phoneDownloadPopup: PhoneDownloadPopupWindow by popupLazy

    private var backPressCount = 0
    private var lastBackPressTime: Long = 0

    override val layoutId: Int
        get() = R.layout.activity_main_new

    /**
     * Returns true in every case, so a BACK key routed here through dispatchKeyEvent is always
     * consumed. Open overlays are closed first: the download popup, then a type-1 TipsDialog
     * (which blocks BACK without being dismissed), then the CommonDialog. Reading
     * phoneDownloadPopup here builds the popup on the first BACK press even if it was never shown.
     */
    private fun backClickOption(): Boolean {
        if (phoneDownloadPopup.isShowing) {
            phoneDownloadPopup.dismiss()
            return true
        }

        if (TipsDialog.isTipsShowing() && TipsDialog.getTipsType() == 1) {
            return true
        }

        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
            return true
        }

        // Counts presses that each come within 2000 ms of the previous one. The first press only
        // records the time; the second gives count 1 and the third gives count 2. Only on the
        // third press is the exit confirmation shown, after which the count restarts. A gap of 2 s
        // or more resets the count to 0.
        if (lastBackPressTime > 0L) {
            val elapsedMillis = System.currentTimeMillis() - lastBackPressTime
            if (elapsedMillis < 2000L) {
                backPressCount++
            } else {
                backPressCount = 0 // 超过2秒重置
            }
            if (backPressCount > 1) {
                backPressCount = 0 // 重置
                dialog?.showConfirm(
                    "确定要退出橘汁吗?", "确定", "再逛逛",
                    onConfirm = MainDataBindingActivityExitAction
                )
            }
        }

        lastBackPressTime = System.currentTimeMillis()

        return true
    }

    /**
     * 到期时间
     */
    private fun checkMemberExpireTime() {
        // Any running countdown is dropped before reading the stored value, so repeated calls from
        // onResume, PointEvent and initDelayed never stack timers.
        memberCountDownTimer?.cancel()
        memberCountDownTimer = null

        var expireTime = 0L
        val userInfo = MMKVTools.getInstance().getString("user_equity_expire", "")
        if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
            val equityBean = GsonHelper.getInstance().fromJson(userInfo, EquityBean::class.java)
            if (equityBean != null) {
                // expire_time is in seconds, which is why it is multiplied by 1000 below before it
                // is compared with currentTimeMillis.
                expireTime = equityBean.expire_time
            }
        }
        LogUtil.e("MainActivity", "expireTime=" + expireTime)
        val expireDate = TimeUtils.formatDate(Date(expireTime * 1000))
        LogUtil.e("MainActivity", "expireDate =" + expireDate)
        // A missing key, empty JSON or an unparsable bean leaves expireTime at 0, which hides the
        // label and returns without a timer.
        if (expireTime <= 0L) {
            binding.tvMemberExpire.visibility = View.INVISIBLE
            binding.tvMemberExpire.text = "无会员"
            return
        }

        val currentTime = System.currentTimeMillis()
        LogUtil.e("MainActivity", "currentTime=" + currentTime / 1000)
        // Example: an expire_time 3600 s after now gives a diff of about 3,600,000 ms. A diff of
        // zero or less starts no timer and leaves the label's visibility unchanged.
        val diff = expireTime * 1000 - currentTime
        LogUtil.e("MainActivity", "相差多少毫秒=" + diff)
        if (diff > 0) {
            binding.tvMemberExpire.visibility = View.VISIBLE
            // The remaining milliseconds, this activity, the expiry in seconds and 30000L are
            // handed to the countdown class; the started timer is stored so onStop, onUserEvent
            // and the next call can cancel it.
            memberCountDownTimer =
                MainDataBindingActivityCheckMemberExpireTimeClosure(
                    diff, this, AtomicReference<Long?>(expireTime), 30000L
                ).start()
        }
    }

    /**
     * 设置ViewPager
     */
    private fun initFragment() {
        // Keeps up to two pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 2
        binding.titleTabLayout.setupWithViewPager(binding.viewPager)
        binding.titleTabLayout.setTabsMargin(10)
        binding.titleTabLayout.setMode(3)
        // The selected tab gets the rounded highlight and the larger sp_19 text, and the
        // deselected tab loses its background and goes back to sp_17. The custom view comes from
        // tab_home_item, inflated in showCategories.
        binding.titleTabLayout.addOnTabSelectedListener(object : TVTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TVTabLayout.TabView, position: Int) {
                binding.viewPager.currentItem = position
                val customView = tab.customView
                val tabTextView: TextView? = customView?.findViewById(R.id.tab_item_tv)
                tabTextView?.setBackgroundResource(R.drawable.tab_select_round)
                tabTextView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.sp_19)
                )
            }

            override fun onTabUnselected(tab: TVTabLayout.TabView, position: Int) {
                val customView = tab.customView
                val tabTextView: TextView? = customView?.findViewById(R.id.tab_item_tv)
                tabTextView?.setBackgroundResource(0)
                tabTextView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.sp_17)
                )
            }
        })

        // loadIsEnd separates a final answer from an interim one. A final empty list shows the
        // security tip and forces an offline refresh. An interim empty list waits 10 s, then
        // refreshes only if no tabs were added meanwhile. Any non-empty list is shown at once.
        PreloadManager.loadCateList { cateList, loadIsEnd ->
            if (loadIsEnd) {
                if (cateList.isNullOrEmpty()) {
                    LogUtil.d("PreloadManager", "cateList=showSecurityErrorTipIfNeed=")
                    PreloadManager.showSecurityErrorTipIfNeed()
                    refreshConfigFromOffline()
                } else {
                    LogUtil.d("PreloadManager", "loadFragment=显示内容")
                    showCategories(cateList)
                }
            } else {
                if (cateList.isNullOrEmpty()) {
                    LogUtil.d("PreloadManager", "loadFragment=未获取到数据重试")
                    // Each interim empty callback makes a new Handler and Runnable, replacing the
                    // fields that later removals use.
                    handler = Handler(Looper.getMainLooper())
                    retryRunnable = Runnable {
                        //10秒后再次尝试获取
                        if (binding.titleTabLayout.tabCount > 0) {
                        } else {
                            refreshConfigFromOffline()
                        }
                    }
                    handler?.postDelayed(retryRunnable!!, 10000)
                } else {
                    LogUtil.d("PreloadManager", "loadFragment=显示内容")
                    showCategories(cateList)
                }
            }
        }
    }

    override fun initView() {
        // Registered here and unregistered in onDestroy; the @Subscribe methods below only receive
        // events in between.
        EventBus.getDefault().register(this)

        GlobalApp.mainActivity = this
        initFragment()
        downloadConfig = DownloadConfig().read()
        binding.tvTime.text = System.currentTimeMillis().formatClockTime()
        binding.tvTitle.text = "橘汁"

        timer = Timer()
        // The TimerTask runs on the Timer's own thread, so the clock text is posted to the UI
        // thread. It first fires after 1 s and then every 1 s.
        timer.schedule(object : TimerTask() {
            override fun run() {
                UIHandlerUtils.getInstance().post {
                    binding.tvTime.text = System.currentTimeMillis().formatClockTime()
                }
            }
        }, 1000, 1000)

        dialog = CommonDialog(this)
        // The slower start-up work in initDelayed is postponed by 1 s, after the first frame has
        // been set up.
        UIHandlerUtils.getInstance().postDelayed({
            initDelayed()
        }, 1000)
    }

    override fun initData() {}

    override fun setListeners() {
        binding.btnPoints.setOnClickListener { onPointsClick(it) }
        binding.btnSearch.setOnClickListener(this)
        binding.btnDownload.setOnClickListener(this)
        binding.btnRecord.setOnClickListener(this)
        binding.btnUser.setOnClickListener(this)

        // Each key listener returns true for a DPAD key press, so that press is consumed: RIGHT on
        // the download button and LEFT on the search button. Focus therefore cannot move past
        // these buttons in that direction.
        binding.btnDownload.setOnKeyListener { view, keyCode, keyEvent -> isRightKey(view, keyCode, keyEvent) }
        binding.btnSearch.setOnKeyListener { view, keyCode, keyEvent -> isLeftKey(view, keyCode, keyEvent) }
    }

    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Key-up events and null events go to the default handling; only ACTION_DOWN of BACK is
        // routed to backClickOption.
        if (event == null || event.action != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event)
        }

        if (KeyEvent.KEYCODE_BACK == event.keyCode) {
            return backClickOption()
        }

        return super.dispatchKeyEvent(event)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        backClickOption()
    }

    override fun onClick(view: View) {
        if (view == binding.btnRecord) {
            RecordActivity.start(this, "record_type")
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else if (view == binding.btnSearch) {
            startActivity(Intent(this, SearchActivityNew::class.java))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else if (view == binding.btnUser) {
            startActivity(Intent(this, UserActivityNew::class.java))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else if (view == binding.btnDownload) {
            phoneDownloadPopup.showPopup(
                this.downloadConfig?.content ?: "",
                this.downloadConfig?.desc ?: ""
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any recreation with a saved state, such as after the process was killed, goes back to
        // SplashActivity in a new, cleared task instead of rebuilding this screen from that state.
        if (null != savedInstanceState) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases PreloadManager, stops the clock, drops the pending retry and unregisters from
        // EventBus.
        PreloadManager.release()
        timer.cancel()
        retryRunnable?.let { handler?.removeCallbacks(it) }
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeTagDataLoad(event: HomeTagDataLoadEvent) {
        // The event carries only the end flag; the list itself is read from PreloadManager.
        val cateList = PreloadManager.getCatePageList()
        LogUtil.d("PreloadManager", "CatePageList=" + GsonHelper.getInstance().toJson(cateList))

        // An empty list at the end of loading shows a toast. Before the end it triggers an offline
        // refresh. A non-empty list goes through showCategories, which ignores it if tabs already
        // exist.
        if (cateList.isNullOrEmpty()) {
            if (event.isLoadEnd) {
                CommonToast.getInstance().show("服务器暂无数据")
                LogUtil.d(
                    "PreloadManager",
                    "CatePageList=" + "服务器暂无数据"
                )
            } else {
                refreshConfigFromOffline()
            }
        } else {
            LogUtil.d("PreloadManager", "loadFragment=显示内容")
            // 显示内容
            showCategories(cateList)
        }

        try {
            // Any pending 10-second retry is cancelled, because this event has already dealt with
            // the outcome.
            retryRunnable?.let { handler?.removeCallbacks(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            java.lang.Double.parseDouble(Utils.getMemorySize(this).toString())
            getString(com.wang.avi.R.string.app_name)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPointEvent(event: PointEvent) {
        LogUtil.d("MainActivity", "PointEvent")
        checkMemberExpireTime()
    }

    override fun onResume() {
        super.onResume()
        // Starts PreloadManager again if it has not been initialized, for example after release()
        // in an earlier onDestroy.
        if (!PreloadManager.isInitialized()) {
            PreloadManager.initialize()
        }
        checkMemberExpireTime()

        // Runs on every resume, so a logged-out user is sent to login each time the screen returns
        // to the front.
        if (!UserManager.isLogin()) {
            toLogin(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Empties the bundle written by super, so no view or fragment state is kept; onCreate
        // still sees a non-null bundle and redirects.
        outState.clear()
    }

    override fun onStop() {
        super.onStop()
        // Paired with onResume, which rebuilds the countdown from the stored expiry.
        memberCountDownTimer?.cancel()
        memberCountDownTimer = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabEvent(event: TabEvent) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: UserEvent) {
        // Only type 5 is handled: it stops the countdown and hides the expiry label.
        if (event.type == 5) {
            memberCountDownTimer?.cancel()
            memberCountDownTimer = null
            binding.tvMemberExpire.visibility = View.INVISIBLE
        }
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    fun updateRemainingTime(currentDate: Long, deadDate: Long) {
        //将两个时间转换到文本
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val deadTime = format.format(deadDate)
        val currentTime = format.format(currentDate)

        //进行时间格式化
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        try {
            val dead = simpleDateFormat.parse(deadTime)
            val current = simpleDateFormat.parse(currentTime)

            val diff = dead!!.time - current!!.time

            LogUtil.e("MainActivity", "diff=$diff")
            val days = diff / 86400000L

            if (days > 0) {
                val hours = (diff - days * 86400000L) / 3600000L
                val minutes =
                    (diff - days * 86400000L - hours * 3600000L) / 60000L
                binding.tvMemberExpire.text = "会员剩余$days" + "天" + hours + "时" + minutes + "分过期"
            } else {
                val hours = (diff - days * 86400000L) / 3600000L
                val minutes =
                    (diff - days * 86400000L - hours * 3600000L) / 60000L
                binding.tvMemberExpire.text = "会员剩余" + hours + "时" + minutes + "分过期"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showCategories(categories: List<ConfigCateList.CateBean>) {
        // The check runs before the emptiness test and an empty list adds nothing, so an empty
        // call leaves the guard open for a later real list.
        if (loadedCategories.size > 0) return

        loadedCategories.addAll(categories)

        if (categories.isNullOrEmpty()) {
            return
        }

        tabCategories.clear()
        tabCategories.addAll(categories)

        // The adapter gets tabCategories, which is filled just above, so its page count matches
        // the tabs added below.
        binding.viewPager.adapter =
            SimpleFragmentPagerAdapter(supportFragmentManager, tabCategories)
        binding.titleTabLayout.removeAllTabs()

        // Each tab gets a focusable custom view. A click on its text focuses the tab strip and
        // selects that index through onTabItemClick.
        tabCategories.forEachIndexed { index, cateBean ->
            LogUtil.e("CateBean", "name=" + cateBean.name + " typeId=" + cateBean.typeId)
            val tabView =
                LayoutInflater.from(this@MainDataBindingActivity).inflate(R.layout.tab_home_item, null)
                    .apply {
                        isFocusable = true
                        isFocusableInTouchMode = true
                    }
            val tabItemTv = tabView.findViewById<TextView>(R.id.tab_item_tv)!!
            tabItemTv.setOnClickListener {
                onTabItemClick(index, it)
            }

            tabItemTv.text = cateBean.name

            val tab = binding.titleTabLayout.newTabView().setCustomView(tabView)
            binding.titleTabLayout.addTab(tab)
        }
    }

    /**
     * Pages are built from the category list: mode 1 yields a CategoryFragment and any other mode
     * a HostFragment. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the
     * RESUMED state.
     */
    private inner class SimpleFragmentPagerAdapter(
        fm: FragmentManager,
        private val categories: List<ConfigCateList.CateBean>,
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return categories.size
        }

        override fun getItem(position: Int): Fragment {
            return if (categories[position].mode == 1) {
                CategoryFragment.newInstance(categories[position])
            } else {
                HostFragment.newInstance(categories[position])
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return categories[position].name
        }
    }

    private fun isLeftKey(
        view: View,
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        return event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT
    }

    private fun isRightKey(
        view: View,
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        return event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
    }

    private fun onPointsClick(view: View) {
        PointsActivity.start(this, "Main")
    }

    private fun onTabItemClick(position: Int, view: View) {
        binding.titleTabLayout.requestFocus()
        binding.titleTabLayout.setSelectTabView(position)
    }

    /**
     * Passes true to refreshConfig; results come back later through the loadCateList callback or
     * HomeTagDataLoadEvent.
     */
    private fun refreshConfigFromOffline() {
        LogUtil.d("PreloadManager", "showOfflineTip=" + "重新获取配置")
        PreloadManager.refreshConfig(true)
    }

    /**
     * Runs 1 s after initView on the UI handler. It turns on all-thread stacks in crash reports,
     * checks for updates, runs the safety check, initializes TipsDialog and refreshes the member
     * expiry.
     */
    private fun initDelayed() {
        // 设置全线程堆栈信息为可获取
        CrashReport.setAllThreadStackEnable(this, true, true)
        //检测更新
        UpdateHelper.getInstance().checkUpdate(false, false)
        //安全检测
        SafeCheckManager.getInstance().check(this)

        TipsDialog.init(this)
        //更新会员时间
        checkMemberExpireTime()

        // Cache clearing runs on the IO dispatcher so that file deletion stays off the main
        // thread.
        GlobalScope.launch(Dispatchers.IO) {
            //清除缓存
            CacheManager.clearCache(null)
            CacheManager.clearFileCache(null)
        }
    }
}
