/*
 * Key and value string pair, both empty by default.
 */
package com.taldetix.tv.bean

data class PluginConfigBean (
    val kKey:String="",
    val kValue:String=""
)
