/*
 * Holds an enable flag and service URL as strings, empty by default.
 */
package com.taldetix.tv.bean

data class PluginValueBean (
    val enable:String="",
    val serviceUrl:String=""
)
