/*
 * A singleton no-argument callback; invoking it calls finishAll on the AtyContainer instance.
 */
package com.taldetix.tv.ui.main

import com.galvivo.utils.utils.AtyContainer

// 返回键回调：关闭所有页面
internal object MainDataBindingActivityExitAction : () -> Unit {
    override fun invoke() {
        AtyContainer.getInstance().finishAll()
    }
}
