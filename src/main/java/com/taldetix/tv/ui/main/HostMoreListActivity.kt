/*
 * Shows a list of dramas, passed in as a JSON string, in a six-column grid. The companion start
 * method puts the JSON under the "MoreDataList" extra. dataStr reads that extra lazily, on first
 * use. initView then parses it into DramaBean items and fills each cell through bindVideoItem. If
 * the extra is missing or empty, no adapter is set up and the grid stays blank.
 */
package com.taldetix.tv.ui.main

import android.content.Context
import android.content.Intent
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.exxammpea.a1.R
import com.galvivo.utils.utils.GsonHelper
import com.taldetix.tv.base.BaseDataBindingActivity
import com.taldetix.tv.bean.DramaBean
import com.taldetix.tv.databinding.ActivityHostMoreLayoutBinding
import com.taldetix.tv.databinding.MvTypeDetailsItemBinding
import com.taldetix.tv.utils.bindVideoItem

class HostMoreListActivity : BaseDataBindingActivity<ActivityHostMoreLayoutBinding>() {

    companion object {
        fun start(context: Context, data: String) {
            val intent = Intent(context, HostMoreListActivity::class.java)
            intent.putExtra("MoreDataList", data)
            context.startActivity(intent)
        }
    }

    /**
     * A missing extra becomes an empty string, which initView treats as nothing to show.
     */
    private val dataStr by lazy {
        intent.getStringExtra("MoreDataList") ?: ""
    }

    override val layoutId: Int get() {
        return R.layout.activity_host_more_layout
    }

    override fun initView() {
        if (dataStr.isNotEmpty()) {
            val dataList = GsonHelper.getInstance().fromJsonArray(dataStr, DramaBean::class.java)
            binding.moreVideoRecycler.run {
                // A span count of 6 puts six items on each row, so 14 items fill two full rows
                // plus two cells of a third.
                grid(6).setup {
                    addType<DramaBean>(R.layout.mv_type_details_item)
                    onBind {
                        val model = _data as DramaBean
                        bindVideoItem(
                            this@HostMoreListActivity,
                            getBinding<MvTypeDetailsItemBinding>(),
                            model
                        )
                    }
                }.models = dataList
            }
        }
    }

    override fun setListeners() {

    }

    override fun initData() {

    }
}
