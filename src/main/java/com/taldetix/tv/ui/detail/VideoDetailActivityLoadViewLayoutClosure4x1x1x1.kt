package com.taldetix.tv.ui.detail

internal object VideoDetailActivityLoadViewLayoutClosure4x1x1x1 : Function0<String> {
    override fun invoke(): String {
        return "更新至1集"
    }
}
