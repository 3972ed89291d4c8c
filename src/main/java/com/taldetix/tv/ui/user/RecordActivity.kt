/*
 * The records screen: two tabs, the watch history (the play records the detail page saves, latest first)
 * and the favourites (the dramas collected with the detail page's collect button, kept by the server under
 * the login token; without a login the server refuses and the list stays empty with the server's message).
 * The selected tab's title is marked and its indicator shown. A card shows poster, name and state (history:
 * the episode and position reached); a click opens the detail page, which resumes the recorded episode.
 */
package com.taldetix.tv.ui.user

import android.content.Context
import android.content.Intent
import android.view.View
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.exxammpea.a1.R
import com.galvivo.net.NetHelper
import com.galvivo.net.RxTransformer
import com.galvivo.utils.thread.ThreadPools
import com.galvivo.utils.utils.GsonHelper
import com.galvivo.utils.utils.StringUtils
import com.galvivo.views.widgets.CommonToast
import com.taldetix.tv.base.BaseDataBindingActivity
import com.taldetix.tv.bean.RespFavorites
import com.taldetix.tv.databinding.ActivityRecordBinding
import com.taldetix.tv.databinding.RecordVideoItemBinding
import com.taldetix.tv.db.AppDatabase
import com.taldetix.tv.db.bean.VideoRecord
import com.taldetix.tv.net.api.BirdApiService
import com.taldetix.tv.net.interceptor.OnHttpStateListener
import com.taldetix.tv.ui.detail.VideoDetailActivity
import com.taldetix.tv.ui.search.SearchActivityNew
import com.taldetix.tv.utils.getCommonHeaders
import com.taldetix.tv.utils.loadImage
import io.reactivex.disposables.CompositeDisposable

class RecordActivity : BaseDataBindingActivity<ActivityRecordBinding>() {

    companion object {
        const val TAB_RECORD = 0
        const val TAB_COLLECT = 1
        private const val PATH_FAVORITES = "/api/ex/v3/user/favorites"

        fun start(context: Context, type: String) {
            val intent = Intent(context, RecordActivity::class.java)
            intent.putExtra("type", type)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val requests = CompositeDisposable()

    /** The tab whose list is shown. */
    var currentTab = TAB_RECORD
        private set

    override val layoutId: Int get() = R.layout.activity_record

    override fun initView() {
        binding.recordRecycler.grid(6).setup {
            addType<VideoRecord>(R.layout.record_video_item)
            addType<RespFavorites.DataBean>(R.layout.record_video_item)
            onBind {
                val item = getBinding<RecordVideoItemBinding>()
                when (val model = getModel<Any>()) {
                    is VideoRecord -> bindRecord(item, model)
                    is RespFavorites.DataBean -> bindFavorite(item, model)
                }
            }
        }
    }

    override fun initData() {
        selectTab(if (intent.getStringExtra("type") == "collect_type") TAB_COLLECT else TAB_RECORD)
    }

    /** Back from the detail page the lists may have changed. */
    override fun onRestart() {
        super.onRestart()
        selectTab(currentTab)
    }

    override fun setListeners() {
        binding.recordTitle.setOnClickListener { selectTab(TAB_RECORD) }
        binding.collectTitle.setOnClickListener { selectTab(TAB_COLLECT) }
        binding.recordTitle.setOnFocusChangeListener { _, hasFocus -> if (hasFocus && currentTab != TAB_RECORD) selectTab(TAB_RECORD) }
        binding.collectTitle.setOnFocusChangeListener { _, hasFocus -> if (hasFocus && currentTab != TAB_COLLECT) selectTab(TAB_COLLECT) }
        binding.backTop.setOnClickListener {
            binding.scrollView.scrollTo(0, 0)
            (if (currentTab == TAB_RECORD) binding.recordTitle else binding.collectTitle).requestFocus()
        }
        binding.toSearch.setOnClickListener {
            startActivity(Intent(this, SearchActivityNew::class.java))
        }
    }

    /** Marks [tab]'s title, shows its indicator and loads its list. */
    fun selectTab(tab: Int) {
        currentTab = tab
        binding.recordTitle.isSelected = tab == TAB_RECORD
        binding.collectTitle.isSelected = tab == TAB_COLLECT
        binding.recordIndicator.visibility = if (tab == TAB_RECORD) View.VISIBLE else View.INVISIBLE
        binding.collectIndicator.visibility = if (tab == TAB_COLLECT) View.VISIBLE else View.INVISIBLE
        requests.clear()
        binding.recordRecycler.models = emptyList<Any>()
        if (tab == TAB_RECORD) loadRecords() else loadFavorites()
    }

    /** The play records, latest first; Room is read off the main thread. */
    private fun loadRecords() {
        ThreadPools.getInstance().execute {
            val list = AppDatabase.getInstance(this).videoRecordDao().findAllRecords()
            runOnUiThread {
                if (isFinishing || isDestroyed || currentTab != TAB_RECORD) return@runOnUiThread
                binding.recordRecycler.models = list
            }
        }
    }

    /** The server's favourites of the logged-in user; a refusal leaves the list empty and shows its message. */
    private fun loadFavorites() {
        val listener = object : OnHttpStateListener<String>() {
            override fun onSuccess(data: String) {
                if (currentTab != TAB_COLLECT) return
                val resp = GsonHelper.getInstance().fromJson(data, RespFavorites::class.java)
                if (resp != null && resp.code == 200) {
                    binding.recordRecycler.models = resp.data.orEmpty()
                } else {
                    CommonToast.show(resp?.msg)
                }
            }
        }
        requests.add(
            BirdApiService.getStringApi().requestData(PATH_FAVORITES, getCommonHeaders(), emptyMap())
                .compose(RxTransformer.stringTransformer()).subscribe(listener)
        )
    }

    private fun bindRecord(item: RecordVideoItemBinding, record: VideoRecord) {
        item.videoName.text = record.videoName
        item.videoState.text = if (record.totalTime > 0) {
            getString(R.string.record_state, record.videoSession, StringUtils.formatTime(record.currTime), StringUtils.formatTime(record.totalTime))
        } else {
            getString(R.string.record_state_start, record.videoSession)
        }
        item.videoState.visibility = View.VISIBLE
        showPoster(item, record.videoCover)
        item.rootLayout.setOnClickListener { VideoDetailActivity.start(this, record.videoDramaId) }
    }

    private fun bindFavorite(item: RecordVideoItemBinding, favorite: RespFavorites.DataBean) {
        item.videoName.text = favorite.dramaName
        val state = listOf(favorite.area.orEmpty(), if (favorite.year > 0) favorite.year.toString() else "")
            .filter { it.isNotEmpty() }.joinToString(" · ")
        item.videoState.text = state
        item.videoState.visibility = if (state.isEmpty()) View.GONE else View.VISIBLE
        showPoster(item, favorite.coverUrl)
        item.rootLayout.setOnClickListener { VideoDetailActivity.start(this, favorite.dramaId) }
    }

    private fun showPoster(item: RecordVideoItemBinding, cover: String?) {
        if (!cover.isNullOrEmpty()) item.videoPoster.loadImage(this, NetHelper.getFullUrl(cover), 0, 0)
    }

    override fun onDestroy() {
        requests.clear()
        super.onDestroy()
    }
}
