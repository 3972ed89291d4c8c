/*
 * Search screen: the on-screen keyboard (letters, digits, delete, clear) builds the query shown in the
 * input; the search image searches it. Hot words come from the server, the last searches from the search
 * history (one row per word, latest first); a hot word or a history entry searches again. Results show as
 * drama cards that open the detail page.
 */
package com.taldetix.tv.ui.search

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.exxammpea.a1.R
import com.galvivo.net.RxTransformer
import com.galvivo.utils.thread.ThreadPools
import com.galvivo.views.widgets.CommonToast
import com.taldetix.tv.base.BaseDataBindingActivity
import com.taldetix.tv.bean.ConfigSearchWord
import com.taldetix.tv.bean.DramaBean
import com.taldetix.tv.db.AppDatabase
import com.taldetix.tv.db.bean.SearchRecord
import com.taldetix.tv.databinding.ItemSearchTipsBinding
import com.taldetix.tv.databinding.MvSearchNewBinding
import com.taldetix.tv.net.api.BirdApiService
import com.taldetix.tv.net.interceptor.OnHttpStateListener
import com.taldetix.tv.utils.BaseResp
import com.taldetix.tv.utils.bindVideoItem
import com.taldetix.tv.utils.buildRequestParams
import com.taldetix.tv.utils.getCommonHeaders

class SearchActivityNew : BaseDataBindingActivity<MvSearchNewBinding>() {

    /**
     * Lazy, so AppDatabase is reached with this activity as context only on first use, from
     * initData or a key listener.
     */
    private val recordDao by lazy { AppDatabase.getInstance(this).searchRecordDao() }

    /** The query typed on the keyboard. */
    private val keyword = StringBuilder()

    /** Whether the keyboard shows its digit rows instead of the letter rows. */
    private var digitKeys = false

    override val layoutId: Int get() = R.layout.mv_search_new

    override fun initView() {
        // All three grids have six columns. A history entry with a null videoName yields an empty
        // word, which search refuses with a toast.
        binding.searchHistoryRecycler.grid(6).setup {
            addType<SearchRecord>(R.layout.item_search_tips)
            onBind {
                val word = getModel<SearchRecord>().videoName.orEmpty()
                getBinding<ItemSearchTipsBinding>().searchTipsTv.text = word
                itemView.setOnClickListener { searchWord(word) }
            }
        }
        binding.searchHostRecycler.grid(6).setup {
            addType<String>(R.layout.item_search_tips)
            onBind {
                val word = getModel<String>()
                getBinding<ItemSearchTipsBinding>().searchTipsTv.text = word
                itemView.setOnClickListener { searchWord(word) }
            }
        }
        // Result cards reuse the drama card layout through bindVideoItem without a key listener.
        binding.searchResult.grid(6).setup {
            addType<DramaBean>(R.layout.mv_type_details_item)
            onBind {
                bindVideoItem(this@SearchActivityNew, getBinding(), getModel())
            }
        }
    }

    override fun initData() {
        // The query's LiveData is observed with the activity as owner, so every saveRecord or
        // deleteAll re-emits the list and the history grid refreshes itself.
        recordDao.queryRecord().observe(this) { list ->
            binding.searchHistoryRecycler.models = list
        }
        requestHotWords()
    }

    override fun setListeners() {
        val keys = binding.keybordFullBinding
        // Every Button found in the key rows, at any depth, appends its label. The delete, clear
        // and switch listeners are set after this loop, so if those buttons sit inside
        // layoutKeyBord2, their own listener replaces the append one.
        forEachKey(keys.layoutKeyBord2) { key ->
            key.setOnClickListener {
                keyword.append(key.text)
                showKeyword()
            }
        }
        keys.searchKeybordFullDel.setOnClickListener {
            // On an empty query delete only refreshes the input.
            if (keyword.isNotEmpty()) keyword.setLength(keyword.length - 1)
            showKeyword()
        }
        keys.searchKeybordFullClear.setOnClickListener {
            keyword.setLength(0)
            showKeyword()
        }
        keys.searchKeybordSj2.setOnClickListener { switchKeys() }
        binding.searchKeybordImg.setOnClickListener { search(keyword.toString()) }
        binding.searchHistoryClear.setOnClickListener {
            // Runs on a pool thread, since Room rejects main-thread queries by default. The
            // observed history then empties.
            ThreadPools.getInstance().execute { recordDao.deleteAll() }
        }
    }

    /** Runs [action] on every key button of the key rows in [rows]. */
    private fun forEachKey(rows: ViewGroup, action: (Button) -> Unit) {
        for (i in 0 until rows.childCount) {
            val child = rows.getChildAt(i)
            // Recurses into nested groups, e.g. layoutKeyBord2 → each row → its Buttons.
            if (child is Button) action(child) else if (child is ViewGroup) forEachKey(child, action)
        }
    }

    /** Shows the digit rows instead of the letter rows, or back; the switch key names the other set. */
    private fun switchKeys() {
        digitKeys = !digitKeys
        val rows = binding.keybordFullBinding.layoutKeyBord2
        for (i in 0 until rows.childCount) {
            val row = rows.getChildAt(i) as ViewGroup
            // A row's set is judged by its first button's first character: a row starting with "1"
            // is a digit row, shown only while digitKeys is true. Each child of layoutKeyBord2
            // must be a ViewGroup whose first child is a Button with non-empty text, or the cast
            // or first() throws.
            val isDigitRow = (row.getChildAt(0) as Button).text.first().isDigit()
            row.visibility = if (isDigitRow == digitKeys) View.VISIBLE else View.GONE
        }
        binding.keybordFullBinding.searchKeybordSj2.setText(
            if (digitKeys) R.string.search_keybord_letters else R.string.bind_search_keybord_sj2
        )
    }

    private fun showKeyword() {
        // An empty query shows the hint string rather than blank text.
        if (keyword.isEmpty()) {
            binding.searchKeybordInput.setText(R.string.bind_search_keybord_input)
        } else {
            binding.searchKeybordInput.text = keyword
        }
    }

    /** A hot word or a history entry: shown in the input and searched. */
    private fun searchWord(word: String) {
        // The query is replaced, not appended to, so the input shows exactly the searched word.
        keyword.setLength(0)
        keyword.append(word)
        showKeyword()
        search(word)
    }

    private fun search(word: String) {
        // A query of only spaces trims to empty, so it is neither saved nor requested.
        val query = word.trim()
        if (query.isEmpty()) {
            CommonToast.show(getString(R.string.search_keyword_empty))
            return
        }
        ThreadPools.getInstance().execute {
            // The id comes from the trimmed text, so searching the same word again yields the same
            // videoId with a new updateTime.
            recordDao.saveRecord(SearchRecord(videoId = query.hashCode(), videoName = query, updateTime = System.currentTimeMillis()))
        }
        val path = "api/ex/v3/search/drama"
        BirdApiService.getStringApi()
            .requestData(path, getCommonHeaders(), buildRequestParams(1, 60, path, mutableMapOf("keyword" to query)))
            .compose(RxTransformer.stringTransformer())
            .subscribe(object : OnHttpStateListener<String>() {
                override fun onSuccess(data: String) {
                    val resp = BaseResp(data)
                    // A refused answer shows the empty state, the same as no matches.
                    showResult(if (resp.isSuccess()) resp.getData(Array<DramaBean>::class.java).toList() else emptyList())
                }

                override fun onError(e: Throwable?): Boolean {
                    // A network error also clears earlier results, then leaves the return value to
                    // the base listener.
                    showResult(emptyList())
                    return super.onError(e)
                }
            })
    }

    /** The result cards, or the empty state when nothing matched. */
    private fun showResult(list: List<DramaBean>) {
        binding.searchResultTitle.setText(if (list.isEmpty()) R.string.search_result_empty else R.string.bind_search_result_title)
        binding.searchResult.models = list
    }

    private fun requestHotWords() {
        BirdApiService.getStringApi()
            .requestData("api/ex/v3/search/hotWords", getCommonHeaders(), emptyMap())
            .compose(RxTransformer.stringTransformer())
            .subscribe(object : OnHttpStateListener<String>() {
                override fun onSuccess(data: String) {
                    val resp = BaseResp(data)
                    // A refusal keeps the hot words already shown. A null words list empties the
                    // grid.
                    if (!resp.isSuccess()) return
                    binding.searchHostRecycler.models = resp.getData(ConfigSearchWord::class.java).words.orEmpty()
                }
            })
    }
}
