/*
 * Implements () -> String, so callers invoke this object like a lambda.
 */
package com.taldetix.tv.ui.detail

/**
 * 无数据时的占位文本。
 */
internal object  VideoDetailActivityNoAreaYearText: () -> String{
    override fun invoke(): String = "暂无"
}
