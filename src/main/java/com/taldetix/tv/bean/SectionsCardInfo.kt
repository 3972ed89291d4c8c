/*
 * Gson-mapped card section whose getMovieList returns at most a requested number of its vodList
 * entries.
 */
package com.taldetix.tv.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SectionsCardInfo : Serializable {

    @SerializedName("sectionName")
    var sectionName: String? = ""// win10/分类

    @SerializedName("maxRow")
    var maxRow: Int = 0
    //6050:海外短剧 ，6070：韩剧
    var typeId: Int = 0 // 6050:海外短剧 ，6070：韩剧
    var from: String? = ""

    @SerializedName("vodList")
    var vodList: ArrayList<DramaBean>? = null

    @SerializedName("cardStyle")
    var cardStyle: Int = 0

    private var maxShowMovieList: ArrayList<DramaBean>? = null

    /***
     * 根据指定数量获取单个Section显示的集合
     * 小于这个数量则直接返回集合
     * @param count 需要显示的数量
     * @return 根据count的大小，返回截取集合
     */
    fun getMovieList(count: Int): ArrayList<DramaBean>? {
        var size: Int
        // The trimmed copy is cached on first success, so later calls ignore count: count 6 over
        // 10 items, then count 20, still returns those 6; a null or empty vodList returns null and
        // caches nothing.
        if (maxShowMovieList == null) {
            if (vodList == null) {
                return null
            }
            if (vodList!!.isEmpty()) {
                return null
            }
            size = count
            if (size > vodList!!.size) {
                size = vodList!!.size
            }
            maxShowMovieList = ArrayList(size)
            for (i in 0 until size) {
                maxShowMovieList!!.add(vodList!![i])
            }
        }
        return maxShowMovieList
    }

}
