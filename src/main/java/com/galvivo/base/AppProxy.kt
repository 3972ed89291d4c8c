/*
 * Lets callers ask whether a feature is supported and read string config values by key.
 */
package com.galvivo.base

interface AppProxy {

    /**
     * 是否支持某些功能
     */
    fun isSupported(configKey: String?): Boolean

    /**
     * 获取组件配置的数值
     */
    fun getConfigValue(configKey: String?): String

}
