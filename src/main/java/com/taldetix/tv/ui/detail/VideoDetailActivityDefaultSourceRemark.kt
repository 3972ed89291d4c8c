/*
 * Object supplier that returns a fixed one-episode remark string.
 */
package com.taldetix.tv.ui.detail

internal object VideoDetailActivityDefaultSourceRemark : Function0<String> {
    override fun invoke(): String {
        return "更新至1集"
    }
}
