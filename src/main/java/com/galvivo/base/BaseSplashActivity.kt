/*
 * Base splash screen that registers with ActivityUtils, draws the window edge to edge with
 * transparent bars and sets a fixed container layout. It then inflates the subclass's getLayoutId
 * into the R.id.o frame before calling onInitView. When the application is a BaseApplication, it
 * also stores the permission flag as true. Views are looked up through a per-activity cache, and
 * the ActivityUtils registration is undone in onDestroy.
 */
package com.galvivo.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.galvivo.utils.GlobalApp

abstract class BaseSplashActivity : BaseLifecycleActivity() {

    protected abstract fun getLayoutId(): Int

    protected abstract fun onInitView()

    private var application: BaseApplication? = null
    private var state = 1

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.register(this)

        // Runs before super.onCreate and setContentView, so the window flags are in place before
        // any content exists.
        setupWindow(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.c)

        // Both branches end in setupContent; the only difference is that this one stores the
        // permission flag.
        if (GlobalApp.getApplication() is BaseApplication) {
            this.application = GlobalApp.getApplication() as BaseApplication
            application?.setPermissionGranted(true)
            setupContent()
        } else {
            setupContent()
        }
    }

    /**
     * Holds only views that were found, so an id that returned null is looked up again on the next
     * call, and entries are never removed.
     */
    val viewCache = mutableMapOf<Int, View?>()
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> Int.findViewCached(): T? {
        var v: View? = viewCache[this@findViewCached]
        if (null == v) {
            v = findViewById<T>(this@findViewCached)
            if (null != v) {
                viewCache[this@findViewCached] = v
            }
        }
        return v as T?
    }

    private fun setupContent() {
        // Content is inflated before onInitView so that subclasses can find their views there.
        inflateContent()
        onInitView()
    }

    private fun inflateContent() {
        var frame = R.id.o.findViewCached<FrameLayout>()

        // The layout is inflated with a null parent, so its root layout params are not applied and
        // explicit MATCH_PARENT params are passed to addView instead. If the frame is missing, the
        // inflated view is dropped.
        LayoutInflater.from(this)
            .inflate(getLayoutId(), null)?.run {
                frame?.addView(
                    this, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }

    }

    open fun setupWindow(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            /*清除透明状态栏和透明导航栏flag*/
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            /*内容延伸到状态栏和导航栏下, 状态栏使用浅色模式*/
            window.decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(Color.TRANSPARENT)
            window.navigationBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19 and 20 only: the block above, which makes the status bar transparent, does not run there.
            (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityUtils.unregister(this)
    }
}
