/*
 * View extensions.
 */
package com.galvivo.extension

import android.view.View

/** VISIBLE when show, else GONE; returns the view. */
fun <T : View> T.visible(show: Boolean): T {
    visibility = if (show) View.VISIBLE else View.GONE
    return this
}
