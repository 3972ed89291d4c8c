/*
 * Shows one category's videos in a six-column grid, with a filter menu above it whose selections
 * drive paged video requests. When lazyLoad runs, the filter menu is rendered from cached JSON or
 * fetched and then cached, and videos come from the page cache or from a secured proto request.
 * The category comes from Gson JSON stored in the fragment arguments by newInstance and is decoded
 * lazily. currentPage, canLoadMore and filterParams are shared across the load paths: a menu
 * change resets paging to page 1, and addVideos uses currentPage to decide whether to replace or
 * append rows. Response parsing runs on the IO dispatcher in CategoryFragmentParsePage, and cached
 * results are delivered on the main thread through CategoryFragmentShowCachedVideos.
 */
package com.taldetix.tv.ui.main.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.base.model.proto.ApiResultProto
import com.drake.brv.utils.addModels
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.exxammpea.a1.R
import com.galvivo.net.RxTransformer
import com.galvivo.net.safe.NetSecurityParamsHelper
import com.galvivo.utils.utils.GsonHelper
import com.taldetix.tv.base.BaseDataBindingFragment
import com.taldetix.tv.bean.ConfigCateList
import com.taldetix.tv.bean.DramaBean
import com.taldetix.tv.bean.FilterMenuInfo
import com.taldetix.tv.databinding.FragmentCategoryBinding
import com.taldetix.tv.net.api.BirdApiService
import com.taldetix.tv.net.interceptor.OnHttpProtoListener
import com.taldetix.tv.net.interceptor.OnHttpStateListener
import com.taldetix.tv.utils.BaseResp
import com.taldetix.tv.utils.PageCacheManager
import com.taldetix.tv.utils.buildRequestParams
import com.taldetix.tv.utils.getCommonHeaders
import com.taldetix.tv.utils.parseDramaList
import com.taldetix.tv.view.filter.CategoryBean
import com.taldetix.tv.view.filter.FilterCategoryView
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Create it with newInstance so the "CateBean" argument exists; without that argument, category
 * falls back to a default-constructed CateBean.
 */
class CategoryFragment : BaseDataBindingFragment<FragmentCategoryBinding>() {

    /**
     * Set in initView from the current activity, held weakly so this field does not keep the
     * activity alive.
     */
    internal var activityRef: WeakReference<Activity?>? = null
    /**
     * Set to true when getVideoData starts and set back to false in both the error and the success
     * callback.
     */
    var isRequesting = false
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Decoded at most once, on first access; a missing or empty "CateBean" argument yields a
     * default CateBean, whose typeId is then used for caches and requests.
     */
    internal val category: ConfigCateList.CateBean by lazy {
        val jsonString = arguments?.getString("CateBean").orEmpty()
        if (jsonString.isEmpty()) {
            ConfigCateList.CateBean()
        } else {
            GsonHelper.getInstance().fromJson(jsonString, ConfigCateList.CateBean::class.java)
        }
    }

    // State management
    private val videoList: MutableList<DramaBean> = mutableListOf()
    /**
     * One-based page sent with each request; on a failed request it drops by one when above 1, so
     * a failure on page 3 leaves it at 2.
     */
    internal var currentPage = 1
    internal val pageSize = 24
    /**
     * Replaced wholesale, either by the menu's selection map or by the filter view's
     * paramsSelectMap after the menu is built.
     */
    internal var filterParams: MutableMap<String, String> = mutableMapOf()
    var canLoadMore: Boolean = true

    override fun getLayoutId(): Int = R.layout.fragment_category

    companion object {
        /**
         * Serialises the bean with Gson under the same "CateBean" key that the category delegate
         * reads back.
         */
        fun newInstance(titleBean: ConfigCateList.CateBean): CategoryFragment {
            val fragment = CategoryFragment()
            val bundle = Bundle().apply {
                putString("CateBean", GsonHelper.getInstance().toJson(titleBean))
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Paging state is reset each time the view is created, and the adapter is set up before the
     * menu listener so results always have a grid to land in.
     */
    override fun initView(savedInstanceState: Bundle?) {
        activityRef = WeakReference(activity)
        currentPage = 1
        canLoadMore = true

        setRecyclerViewData()

        binding.categoryFilterView.setMenuListener(object :
            FilterCategoryView.OnMenuListener {
            override fun onMenuSelect(map: HashMap<String, String>) {
                // Update params and reset state
                filterParams = map
                // Any change of filter selection restarts from page 1 with the new map.
                resetAndLoad(map)
            }
        })
    }


    /**
     * A cache hit renders with isShowToast false, so the cached JSON is not saved again; a miss
     * fetches the menu over the network.
     */
    private fun loadFromCache() {
        val jsonString = PageCacheManager.getFilterMenuCache(category.typeId).orEmpty()
        if (jsonString.isEmpty()) {
            requestFilterMenu(category.typeId)
        } else {
            renderFilterMenu(category.typeId, jsonString, false)
        }
    }

    internal fun getVideoData(params: MutableMap<String, String>) {
        isRequesting = true

        // The plus operator builds a new map, so params itself is not modified, and typeId1
        // overrides any entry of the same key that params already holds.
        val netParams = NetSecurityParamsHelper.getInstance()
            .buildSecureParams(buildRequestParams(currentPage, pageSize, "/api/proto/v5/drama/category", (params + ("typeId1" to category.typeId.toString())).toMutableMap()))

        val body = NetSecurityParamsHelper.getInstance().buildRequestBody(netParams)

        BirdApiService.getProtoApi()
            .postProto(
                "/api/proto/v5/drama/category", getCommonHeaders(),
                body
            )
            .compose(RxTransformer.protoTransformer())
            .subscribe(object : OnHttpProtoListener<ApiResultProto.ApiResult>() {
                // The result of the base listener's error handling is passed on unchanged.
                override fun onError(e: Throwable?): Boolean {
                    isRequesting = false
                    if (currentPage > 1) currentPage--
                    return super.onError(e)
                }

                override fun onSuccess(data: ApiResultProto.ApiResult) {
                    isRequesting = false
                    // Parsing happens off the main thread; the response is passed to
                    // CategoryFragmentParsePage together with the params used for this request.
                    GlobalScope.launch(
                        Dispatchers.IO,
                        block = CategoryFragmentParsePage(this@CategoryFragment, data, params)
                    )

                }
            })
    }

    /**
     * isShowToast is true only on the network path, so only freshly fetched menus are written to
     * the cache; an unsuccessful response hides the filter view.
     */
    private fun renderFilterMenu(typeId: Int, json: String, isShowToast: Boolean) {
        binding.categoryFilterView.visibility = View.VISIBLE
        val resp = BaseResp(json)
        if (resp.isSuccess()) {
            if (isShowToast) {
                PageCacheManager.saveFilterMenuCache(typeId, json)
            }
            val filterMenu =
                resp.getData(FilterMenuInfo::class.java)
            showFilterMenu(filterMenu)
        } else {
            binding.categoryFilterView.visibility = View.GONE
        }
    }

    private fun requestFilterMenu(typeId: Int) {

        // The menu request carries only the category id under "cate" and an empty header map.
        val params = mutableMapOf("cate" to typeId.toString())
        BirdApiService.getStringApi()
            .requestData(
                "api/ex/v3/drama/typeExtend", LinkedHashMap(),
                params
            )
            .compose(RxTransformer.stringTransformer())
            .subscribe(object : OnHttpStateListener<String>() {
                // A failed menu fetch hides the filter area instead of showing an empty one.
                override fun onError(e: Throwable?): Boolean {
                    binding.categoryFilterView.visibility = View.GONE
                    return super.onError(e)
                }

                override fun onSuccess(data: String) {
                    renderFilterMenu(typeId, data, true)
                }
            })
    }


    private fun resetAndLoad(params: HashMap<String, String>) {
        currentPage = 1
        canLoadMore = true
        getVideoData(params)
    }

    private fun setRecyclerViewData() {
        // Each DramaBean row uses the mv_type_details_item layout, and the grid starts with an
        // empty model list.
        binding.videoRecyclerView.grid(6)
            .setup {
                typePool.put(
                    DramaBean::class.java,
                    CategoryFragmentVideoItemType(R.layout.mv_type_details_item)
                )
                onBind(CategoryFragmentVideoBinder(this@CategoryFragment, this))
            }
            .models = ArrayList()

    }

    /**
     * On page 1 the grid and the mirror list videoList are replaced; on later pages rows are
     * appended. For example, 24 rows from page 1 plus 24 from page 2 give 48 in both.
     */
    internal fun addVideos(videoList: ArrayList<DramaBean>) {
        if (currentPage > 1) {
            binding.videoRecyclerView.addModels(videoList)
        } else {
            this.videoList.clear()
            binding.videoRecyclerView.models = videoList
        }
        this.videoList.addAll(videoList)
    }

    /**
     * Filter groups are added in a fixed order, and each group appears only when the category
     * enables it and the matching array is non-null and non-empty. Each group's request key
     * ("vodOrderBy", "vodClass" and so on) is what the filter view reports back in its selection
     * map.
     */
    private fun showFilterMenu(filterInfo: FilterMenuInfo) {
        val filterCategoryBeans: MutableList<CategoryBean> = ArrayList()
        filterInfo.init()
        if (category.showOrderBy() &&
            filterInfo.getArrOrderBy() != null && filterInfo.getArrOrderBy().isNotEmpty()
        ) {
            val arrOrderByList: ArrayList<String> = ArrayList()

            for (s in filterInfo.getArrOrderBy()) {
                arrOrderByList.add(s)
            }
            filterCategoryBeans.add(
                CategoryBean(
                    "排序",
                    "vodOrderBy",
                    arrOrderByList
                )
            )
        }
        if (category.showCategory() && filterInfo.getArrClass() != null && filterInfo.getArrClass().isNotEmpty()) {
            val arrClassList: ArrayList<String> = ArrayList()

            for (s in filterInfo.getArrClass()) {
                arrClassList.add(s)
            }
            filterCategoryBeans.add(
                CategoryBean(
                    "分类",
                    "vodClass",
                    arrClassList
                )
            )
        }
        if (category.showRegion() && filterInfo.getArrArea() != null && filterInfo.getArrArea().isNotEmpty()) {
            val arrAreaList: ArrayList<String> = ArrayList()

            for (s in filterInfo.getArrArea()) {
                arrAreaList.add(s)
            }
            filterCategoryBeans.add(
                CategoryBean(
                    "地区",
                    "vodArea",
                    arrAreaList
                )
            )
        }
        if (category.showLanguage() &&
            filterInfo.getArrLang() != null && filterInfo.getArrLang().isNotEmpty()
        ) {
            val arrLangList: ArrayList<String> = ArrayList()

            for (s in filterInfo.getArrLang()) {
                arrLangList.add(s)
            }
            filterCategoryBeans.add(
                CategoryBean(
                    "语言",
                    "vodLang",
                    arrLangList
                )
            )
        }
        if (category.showStar() &&
            filterInfo.getArrStar() != null && filterInfo.getArrStar().isNotEmpty()
        ) {
            val arrStarList: ArrayList<String> = ArrayList()

            for (s in filterInfo.getArrStar()) {
                arrStarList.add(s)
            }
            filterCategoryBeans.add(
                CategoryBean(
                    "明星",
                    "vodActor",
                    arrStarList
                )
            )
        }
        if (category.showDirector() && filterInfo.getArrDirector() != null && filterInfo.getArrDirector().isNotEmpty()
        ) {
            val arrDirectorList: ArrayList<String> = ArrayList()

            for (s in filterInfo.getArrDirector()) {
                arrDirectorList.add(s)
            }
            filterCategoryBeans.add(
                CategoryBean(
                    "导演",
                    "vodDirector",
                    arrDirectorList
                )
            )
        }
        if (category.showState()
            && filterInfo.getArrState() != null && filterInfo.getArrState().isNotEmpty()
        ) {
            val arrStateList: ArrayList<String> = ArrayList()

            for (s in filterInfo.getArrState()) {
                arrStateList.add(s)
            }
            filterCategoryBeans.add(
                CategoryBean(
                    "状态",
                    "vodState",
                    arrStateList
                )
            )
        }
        if (category.showVersion() && filterInfo.getArrVersion() != null &&
            filterInfo.getArrVersion().isNotEmpty()
        ) {
            val arrVersionList: ArrayList<String> = ArrayList()

            for (s in filterInfo.getArrVersion()) {
                arrVersionList.add(s)
            }
            filterCategoryBeans.add(
                CategoryBean(
                    "版本",
                    "vodVersion",
                    arrVersionList
                )
            )
        }
        if (category.showDecade() && filterInfo.getArrYear() != null &&
            filterInfo.getArrYear().isNotEmpty()
        ) {
            val arrYearList: ArrayList<String> = ArrayList()

            // Copied by index rather than by element, with the same result as the other groups.
            for (i in filterInfo.getArrYear().indices) {
                arrYearList.add(filterInfo.getArrYear()[i])
            }
            filterCategoryBeans.add(
                CategoryBean(
                    "年份",
                    "vodYear",
                    arrYearList
                )
            )
        }
        // After setData, the view's current selection becomes filterParams, and videos are
        // requested right away only when that selection is non-empty.
        binding.categoryFilterView.setData(filterCategoryBeans)
        filterParams = binding.categoryFilterView.paramsSelectMap
        if (filterParams.isNotEmpty()) {
            getVideoData(filterParams)
        }
    }

    /**
     * Starts the filter menu first, then loads videos. With no cached videos, filterParams is used
     * as it stands, which is the initial empty map unless the menu has already filled it.
     */
    override fun lazyLoad() {
        loadFromCache()

        val videoCache = PageCacheManager.getVideoCache(category.typeId)
        if (videoCache.isNullOrEmpty()) {
            getVideoData(filterParams)
        } else {
            // 如果有缓存，这里可以异步数据回调当前界面
            GlobalScope.launch(Dispatchers.IO) {
                val list = parseDramaList(category.typeId, videoCache, false)
                // The parsed list is handed back on the main thread, since it will update the
                // grid.
                withContext(Dispatchers.Main, CategoryFragmentShowCachedVideos(this@CategoryFragment, list))
            }
        }
    }

    /**
     * Clearing viewCache drops the views kept for this view hierarchy.
     */
    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Runs after the base teardown so that no cached View outlives the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
