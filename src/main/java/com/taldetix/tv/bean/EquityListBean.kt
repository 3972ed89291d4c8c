/*
 * Serializable holder of an integer list and EquityBean details, both empty by default.
 */
package com.taldetix.tv.bean

import java.io.Serializable

data class EquityListBean(
    var list: ArrayList<Int> = arrayListOf(),
    var list_detail: ArrayList<EquityBean> = arrayListOf()
): Serializable
