/*
 * Exposes the app's current top Activity, read from GlobalApp on each access.
 */
package com.galvivo.player

import android.app.Activity
import com.galvivo.utils.GlobalApp

object PlayerContextProvider {

    val topActivity: Activity
        get() = GlobalApp.getCurrentActivity()
}
