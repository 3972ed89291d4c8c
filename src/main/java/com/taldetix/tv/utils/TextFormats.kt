package com.taldetix.tv.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This text, or [default]'s when it is null or empty. */
fun String?.orDefault(default: () -> String): String = if (isNullOrEmpty()) default() else this

/** The remark in brackets, as the episode count is shown beside a source; [default]'s text when blank. */
fun String.formatRemark(default: () -> String): String = "(" + (if (isBlank()) default() else this) + ")"

/** The first number in the text ("线路2" -> 2, "第12集" -> 12), or -1 when it holds none. */
fun String.parseEpisodeIndex(): Int = Regex("\\d+").find(this)?.value?.toIntOrNull() ?: -1

/** Wall-clock time of these epoch milliseconds, "HH:mm". */
fun Long.formatClockTime(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(this))
