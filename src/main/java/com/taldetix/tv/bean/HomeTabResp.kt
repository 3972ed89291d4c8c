/*
 * Gson-mapped response holding one optional HomeTabs entry per home tab key, such as index, mine,
 * rank and room; any key missing from the JSON leaves its field null.
 */
package com.taldetix.tv.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HomeTabResp : Serializable{

    @SerializedName("discover")
    var discover: HomeTabs? = null // 剧库
    @SerializedName("index")
    var index: HomeTabs? = null// 首页
    @SerializedName("mine")
    var mine: HomeTabs? = null// 我的
    @SerializedName("rank")
    var rank: HomeTabs? = null// 排行
    @SerializedName("room")
    var room: HomeTabs? = null// 直播
    @SerializedName("discover2")
    var discover2: HomeTabs? = null// 电影
    @SerializedName("discover3")
    var discover3: HomeTabs? = null// 电视剧
    @SerializedName("discover4")
    var discover4: HomeTabs? = null// 分类
}
