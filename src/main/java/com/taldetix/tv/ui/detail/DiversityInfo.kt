/*
 * A named, selectable item with integer start and end values.
 */
package com.taldetix.tv.ui.detail

data class DiversityInfo(
    val name: String,
    val start: Int,
    val end: Int,
    var isSelected: Boolean
)
