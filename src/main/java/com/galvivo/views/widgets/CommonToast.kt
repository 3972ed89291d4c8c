/*
 * App-wide toast: one at a time (a new text replaces the one shown), posted to the main thread.
 * Called as CommonToast.show(..) from Java and Kotlin and as CommonToast.getInstance().show(..).
 */
package com.galvivo.views.widgets

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.galvivo.utils.GlobalApp

object CommonToast {
    private val handler = Handler(Looper.getMainLooper())
    private var toast: Toast? = null

    @JvmStatic
    fun getInstance(): CommonToast = this

    @JvmStatic
    fun show(msg: String?) {
        if (msg.isNullOrEmpty()) return
        handler.post {
            toast?.cancel()
            toast = Toast.makeText(GlobalApp.getContext(), msg, Toast.LENGTH_SHORT).also { it.show() }
        }
    }
}
