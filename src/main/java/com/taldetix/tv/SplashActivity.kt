/*
 * The launcher: shows the splash in the base frame, starts preloading the category list, then
 * opens the main screen and closes itself.
 */
package com.taldetix.tv

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.exxammpea.a1.R
import com.galvivo.base.BaseSplashActivity
import com.taldetix.tv.ui.main.MainDataBindingActivity
import com.taldetix.tv.utils.PreloadManager

class SplashActivity : BaseSplashActivity() {
    private val handler = Handler(Looper.getMainLooper())
    private val openMain = Runnable {
        startActivity(Intent(this, MainDataBindingActivity::class.java))
        finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun onInitView() {
        PreloadManager.initialize()
        handler.postDelayed(openMain, SPLASH_MILLIS)
    }

    override fun onDestroy() {
        handler.removeCallbacks(openMain)
        super.onDestroy()
    }

    companion object {
        private const val SPLASH_MILLIS = 1000L
    }
}
