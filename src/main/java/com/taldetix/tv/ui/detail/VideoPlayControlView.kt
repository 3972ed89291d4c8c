/*
 * A hidden-by-default TV playback settings panel whose top row of four menu buttons (episodes,
 * source, speed, kernel) switches which lower list is shown. setVideoDetailInfo must run first: it
 * stores the activity, current source and current episode that the lateinit fields, curSpeedInfo,
 * curKernel and setControlPosVisible read, and fills the menu, episode, episode-group, source and
 * kernel lists. show() then makes the panel visible and rebuilds the speed options, because which
 * speeds exist depends on the activity's current kernel code. Each list's binder receives this
 * view and reads its internal fields.
 */
package com.taldetix.tv.ui.detail

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.exxammpea.a1.R
import com.taldetix.tv.bean.DramaBean
import com.taldetix.tv.bean.DramaVideosBean
import com.taldetix.tv.bean.VideoSourceData
import com.galvivo.engineer.LogUtil
import com.taldetix.tv.utils.scrollToPosition

class VideoPlayControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val tag = VideoPlayControlView::class.java.simpleName
    /**
     * Set only by setVideoDetailInfo; any read before that call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var videoDetailActivity: VideoDetailActivity
    internal val context: Context
    internal lateinit var currVideosBean: DramaVideosBean
    /**
     * Rebuilt on each show() that actually reveals the panel, so it stays empty until the first
     * such show().
     */
    private val speedInfos = mutableListOf<SpeedInfo>()//播放速度集合
    /**
     * Rebuilt on every setVideoDetailInfo call; curKernel searches it.
     */
    private val kernelInfos = mutableListOf<KernelInfo>()//内核集合
    private val seriesLayout: LinearLayout
    internal val diversityRecycler: RecyclerView
    internal val seriesRecycler: RecyclerView
    private val sourceRecycler: RecyclerView
    private val speedRecycler: RecyclerView
    private val kernelRecycler: RecyclerView
    internal val controlRecycler: RecyclerView
    internal lateinit var videoSourceData: VideoSourceData //线路


    init {
        this.context = context
        // Attaching to this LinearLayout makes the inflated views its children, and each lookup
        // below throws if the layout lacks that id.
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_video_play_control, this, true)
        // 绑定控件
        seriesLayout = rootView.findViewById<LinearLayout>(R.id.series_ll)!!
        diversityRecycler = rootView.findViewById<RecyclerView>(R.id.diversity_recycler_view)!!
        seriesRecycler = rootView.findViewById<RecyclerView>(R.id.series_recycler_view)!!
        sourceRecycler = rootView.findViewById<RecyclerView>(R.id.source_recycler_view)!!
        speedRecycler = rootView.findViewById<RecyclerView>(R.id.speed_recycler_view)!!
        kernelRecycler = rootView.findViewById<RecyclerView>(R.id.kernel_recycler_view)!!
        controlRecycler = rootView.findViewById<RecyclerView>(R.id.control_recycler_view)!!

        // Only wires item types and binders here; the lists get no data until setVideoDetailInfo.
        initRecyclerViews()
        afterInit()
    }

    private fun afterInit() {}

    /**
     * Returns the first entry whose speed exactly equals the activity's playbackSpeed, else the
     * 1.0 entry; for example playbackSpeed 1.75f finds no match and yields the "正常" entry. Throws
     * on the final !! if speedInfos is still empty.
     */
    internal val curSpeedInfo: SpeedInfo
        get() {
            var result: SpeedInfo? = null
            for (item in speedInfos) {
                if (item.speed == videoDetailActivity.playbackSpeed) {
                    result = item
                    break
                }
            }
            if (result == null) {
                for (item in speedInfos) {
                    if (item.speed == 1.0f) {
                        result = item
                        break
                    }
                }
            }
            return result!!
        }

    private fun populateSpeedInfos() {
        speedInfos.clear()
        speedInfos.add(SpeedInfo(0.75f, "0.75X"))
        speedInfos.add(SpeedInfo(1f, "正常"))
        speedInfos.add(SpeedInfo(1.25f, "1.25X"))
        speedInfos.add(SpeedInfo(1.5f, "1.5X"))
        speedInfos.add(SpeedInfo(2f, "2.0X"))
        // Kernel codes 1 and 4 add a 3.0X option, so code 4 gives six speeds while code 2 gives
        // five.
        when (videoDetailActivity.playKernelCode) {
            1, 4 -> {
                speedInfos.add(SpeedInfo(3f, "3.0X"))
            }
        }

        speedRecycler.models = speedInfos
    }

    /**
     * Same lookup as curSpeedInfo: the entry matching the activity's playKernelCode, else code 1,
     * so an unknown code such as 5 resolves to the code-1 entry; throws if kernelInfos is empty.
     */
    internal val curKernel: KernelInfo
        get() {
            var result: KernelInfo? = null
            for (item in kernelInfos) {
                if (item.kernelCode == videoDetailActivity.playKernelCode) {
                    result = item
                    break
                }
            }
            if (result == null) {
                for (item in kernelInfos) {
                    if (item.kernelCode == 1) {
                        result = item
                        break
                    }
                }
            }
            return result!!
        }

    @SuppressLint("ResourceType", "NotifyDataSetChanged")
    private fun initRecyclerViews() {
        // The panel stays hidden until show() is called.
        visibility = GONE

        // Disabling the item animator means rebinding items on a data change shows no change
        // animation.
        controlRecycler.itemAnimator = null
        // 初始化顶部设置列表
        controlRecycler.linear(0).setup {
            typePool[ControlInfo::class.java] =
                VideoPlayControlViewButtonItemType(R.layout.item_video_control_btn)
            onBind(VideoPlayControlViewButtonBinder(this@VideoPlayControlView, this))
        }
        seriesRecycler.itemAnimator = null
        // 初始化剧集列表
        seriesRecycler.linear(0).setup {
            typePool[DramaVideosBean::class.java] =
                VideoPlayControlViewEpisodeItemType(R.layout.item_play_control)
            onBind(VideoPlayControlViewEpisodeBinder(this@VideoPlayControlView, this))
        }
        // Declares that item changes do not alter the RecyclerView's own size, so it can skip
        // re-measuring itself.
        diversityRecycler.setHasFixedSize(true)
        diversityRecycler.itemAnimator = null


        diversityRecycler.linear(0).setup {
            typePool[DiversityInfo::class.java] =
                VideoPlayControlViewEpisodeGroupItemType(R.layout.item_video_control_btn)
            onBind(VideoPlayControlViewEpisodeGroupBinder(this@VideoPlayControlView, this))
        }
        // 初始化线路列表
        sourceRecycler.itemAnimator = null
        // 初始化线路列表
        sourceRecycler.linear(0).setup {
            typePool[VideoSourceData::class.java] =
                VideoPlayControlViewSourceItemType(R.layout.item_play_control)
            onBind(VideoPlayControlViewSourceBinder(this@VideoPlayControlView, this))
        }
        // 初始化速度列表
        speedRecycler.itemAnimator = null
        // 初始化速度列表
        speedRecycler.linear(0).setup {
            typePool[SpeedInfo::class.java] =
                VideoPlayControlViewSpeedItemType(R.layout.item_play_control)
            onBind(VideoPlayControlViewSpeedBinder(this@VideoPlayControlView, this))
        }
        // 初始化解码内核列表
        kernelRecycler.itemAnimator = null
        // 初始化解码内核列表
        kernelRecycler.linear(0).setup {
            typePool[KernelInfo::class.java] =
                VideoPlayControlViewKernelItemType(R.layout.item_play_control)
            onBind(VideoPlayControlViewKernelBinder(this@VideoPlayControlView, this))
        }
    }

    /**
     * position matches ControlInfo.type (0 to 3); any other value leaves every visibility
     * unchanged.
     */
    internal fun setControlPosVisible(position: Int) {
        when (position) {
            0 -> {
                seriesLayout.visibility = VISIBLE
                sourceRecycler.visibility = GONE
                speedRecycler.visibility = GONE
                kernelRecycler.visibility = GONE
                // A null videoList or an episode not in the list gives null or -1, and then no
                // scroll happens.
                val episodeIndex =
                    videoSourceData.videoList?.indexOf(currVideosBean)
                if (episodeIndex != null && episodeIndex != -1) {
                    videoDetailActivity.scrollSeriesToIndex(seriesRecycler, episodeIndex)
                }
            }

            1 -> {
                seriesLayout.visibility = GONE
                sourceRecycler.visibility = VISIBLE
                speedRecycler.visibility = GONE
                kernelRecycler.visibility = GONE
            }

            2 -> {
                seriesLayout.visibility = GONE
                sourceRecycler.visibility = GONE
                speedRecycler.visibility = VISIBLE
                kernelRecycler.visibility = GONE
            }

            3 -> {
                seriesLayout.visibility = GONE
                sourceRecycler.visibility = GONE
                speedRecycler.visibility = GONE
                kernelRecycler.visibility = VISIBLE
            }
        }
    }

    /**
     * 如果组件当前可见，则隐藏它。
     *
     * @return 如果组件之前是可见的，并且现在已被隐藏，则返回 true；如果组件之前已经是隐藏的，则返回 false。
     */
    fun hideIfShown(): Boolean {
        // A panel that is INVISIBLE rather than VISIBLE counts as not shown: it stays INVISIBLE
        // and false is returned.
        if (visibility == VISIBLE) {
            visibility = GONE
            return true
        }
        return false
    }

    /**
     * 设置视频详情和播放控制信息。
     *
     * @param activity 视频详情 Activity 实例。
     * @param videoDetailInfo 视频详情信息，包含所有视频源。
     * @param videoSourceData 当前选中的视频源数据，包含视频列表。
     * @param currVideosBean 当前播放的剧集信息。
     */
    fun setVideoDetailInfo(
        activity: VideoDetailActivity,
        videoDetailInfo: DramaBean,
        videoSourceData: VideoSourceData,
        currVideosBean: DramaVideosBean
    ) {
        // These three assignments must come first, since the list setup below and later binder
        // callbacks read them.
        this.videoDetailActivity = activity
        this.currVideosBean = currVideosBean
        this.videoSourceData = videoSourceData
        LogUtil.log(
            tag,
            "setVideoDetailInfo: videoDetailInfo = $videoDetailInfo, videoSourceData = $videoSourceData, currVideosBean = $currVideosBean"
        )

        // 初始化顶部设置列表
        val bottomMenuItems = mutableListOf<ControlInfo>()
        // 选集菜单项
        bottomMenuItems.add(ControlInfo(0, "剧集列表"))
        // 选择线路菜单项
        bottomMenuItems.add(ControlInfo(1, "播放源"))
        // 倍速菜单项
        bottomMenuItems.add(ControlInfo(2, "倍速"))
        // 播放内核菜单项
        bottomMenuItems.add(ControlInfo(3, "播放内核"))
        controlRecycler.models = bottomMenuItems
        // 当前线路的剧集列表
        val itemList = videoDetailInfo.videoSourceData.find { item -> TextUtils.equals(item.source, videoSourceData.source) }
        itemList?.let { seriesRecycler.models = it.videoList }
        // 滚动到当前剧集
        val episodeIndex = videoSourceData.videoList?.indexOf(currVideosBean)
        if (episodeIndex != null && episodeIndex != -1) {
            videoDetailActivity.scrollSeriesToIndex(seriesRecycler, episodeIndex)
        }


        // The activity builds the episode-group entries from the current source.
        diversityRecycler.models = videoDetailActivity.buildDiversityList(videoSourceData)


        // 线路列表
        sourceRecycler.models = videoDetailInfo.videoSourceData
        // 初始化解码内核列表
        kernelInfos.clear()
        // Codes 1 to 4 here are the values curKernel and populateSpeedInfos compare against
        // playKernelCode.
        kernelInfos.add(KernelInfo(1, "腾讯"))
        kernelInfos.add(KernelInfo(2, "阿里"))
        kernelInfos.add(KernelInfo(3, "IJK"))
        kernelInfos.add(KernelInfo(4, "EXO"))
        kernelRecycler.models = kernelInfos
    }

    /**
     * 如果组件未显示，则显示它。
     */
    fun show() {
        // Acts only on a change to VISIBLE, so repeated show() calls do not rebuild the speed list
        // or re-scroll.
        if (visibility != VISIBLE) {
            visibility = VISIBLE
            // 顶部设置列表滚回第一项
            post {
                scrollToPosition(controlRecycler, 0)
            }
            // Reads videoDetailActivity, so calling show() before setVideoDetailInfo throws.
            populateSpeedInfos()
        }
    }

    //控制对象
    data class ControlInfo(val type: Int, val name: String) {
        companion object
    }

    /**
     * speed is compared by exact Float equality against the activity's playbackSpeed in
     * curSpeedInfo.
     */
    data class SpeedInfo(val speed: Float, val speedName: String)

    data class KernelInfo(val kernelCode: Int, val kernelName: String)

}
