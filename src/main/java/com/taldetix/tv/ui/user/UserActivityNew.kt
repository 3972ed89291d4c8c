/*
 * The user page (activity_user): the logged-in user (nickname and account) or, logged out, a login
 * entry; entries to the favourites and all records (RecordActivity), the phone-download popup, the
 * settings screen and the update check; the latest watch records, a click opens the detail page.
 * Logging out (settings) closes the page.
 */
package com.taldetix.tv.ui.user

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.exxammpea.a1.R
import com.galvivo.net.NetHelper
import com.galvivo.utils.thread.ThreadPools
import com.taldetix.tv.base.BaseDataBindingActivity
import com.taldetix.tv.config.DownloadConfig
import com.taldetix.tv.databinding.ActivityUserBinding
import com.taldetix.tv.databinding.RecordVideoItemBinding
import com.taldetix.tv.db.AppDatabase
import com.taldetix.tv.db.bean.VideoRecord
import com.taldetix.tv.event.UserEvent
import com.taldetix.tv.ui.detail.VideoDetailActivity
import com.taldetix.tv.update.UpdateHelper
import com.taldetix.tv.utils.UserManager
import com.taldetix.tv.utils.loadImage
import com.taldetix.tv.utils.toLogin
import com.taldetix.tv.view.PhoneDownloadPopupWindow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserActivityNew : BaseDataBindingActivity<ActivityUserBinding>() {
    private var downloadPopup: PhoneDownloadPopupWindow? = null

    override val layoutId: Int get() = R.layout.activity_user

    override fun initView() {
        EventBus.getDefault().register(this)
        binding.recordRecycler.linear(RecyclerView.HORIZONTAL).setup {
            addType<VideoRecord>(R.layout.record_video_item)
            onBind {
                val record = getModel<VideoRecord>()
                getBinding<RecordVideoItemBinding>().run {
                    videoName.text = record.videoName
                    videoState.text = getString(R.string.record_state_start, record.videoSession)
                    if (!record.videoCover.isNullOrEmpty()) {
                        videoPoster.loadImage(this@UserActivityNew, NetHelper.getFullUrl(record.videoCover), 0, 0)
                    }
                    rootLayout.setOnClickListener { VideoDetailActivity.start(this@UserActivityNew, record.videoDramaId) }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showUser()
        loadRecords()
    }

    override fun setListeners() {
        binding.userInfoLayout.setOnClickListener { if (!UserManager.isLogin()) toLogin(this) }
        binding.collectLayout.setOnClickListener { RecordActivity.start(this, "collect_type") }
        binding.allRecordLayout.setOnClickListener { RecordActivity.start(this, "record_type") }
        binding.downPhoneLayout.setOnClickListener { showDownloadPopup() }
        binding.settingLayout.setOnClickListener { startActivity(Intent(this, SettingActivity::class.java)) }
        binding.updateLayout.setOnClickListener { UpdateHelper.getInstance().checkUpdate(true, true) }
    }

    private fun showUser() {
        val user = UserManager.getUser()
        if (user != null) {
            binding.userName.text = user.nickname ?: user.username
            binding.userNameDesc.text = getString(R.string.user_account, user.username)
            binding.userLogin.visibility = View.GONE
        } else {
            binding.userName.setText(R.string.bind_user_name)
            binding.userNameDesc.setText(R.string.bind_user_name_desc)
            binding.userLogin.visibility = View.VISIBLE
        }
    }

    /** The latest watch records; Room is read off the main thread. */
    private fun loadRecords() {
        ThreadPools.getInstance().execute {
            val list = AppDatabase.getInstance(this).videoRecordDao().findLimitRecords(RECENT_RECORDS)
            runOnUiThread {
                if (!isFinishing && !isDestroyed) binding.recordRecycler.models = list
            }
        }
    }

    private fun showDownloadPopup() {
        val config = DownloadConfig().read()
        val popup = downloadPopup ?: PhoneDownloadPopupWindow.ConfirmPopupWindowBuilder.create(this)
            .setContent(config?.content ?: "")
            .setDesc(config?.desc ?: "")
            .build().also { downloadPopup = it }
        popup.showPopup(config?.content ?: "", config?.desc ?: "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: UserEvent) {
        if (event.type == UserManager.TYPE_LOGOUT) finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        downloadPopup?.dismiss()
        super.onDestroy()
    }

    companion object {
        private const val RECENT_RECORDS = 10
    }
}
