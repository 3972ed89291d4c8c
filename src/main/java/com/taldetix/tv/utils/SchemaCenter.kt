package com.taldetix.tv.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.galvivo.utils.debug.DLog
import com.taldetix.tv.ui.detail.VideoDetailActivity
import com.taldetix.tv.ui.search.SearchActivityNew
import com.taldetix.tv.ui.user.PointsActivity

/**
 * Opens what an app link names: `app://drama/detail?id=<id>` opens the drama's detail page,
 * `app://search` and `app://points` open those screens. An unknown or broken link opens nothing and is logged.
 */
object SchemaCenter {
    private const val TAG = "SchemaCenter"

    @JvmStatic
    fun openSchema(activity: Activity?, link: String?) {
        if (activity == null || link.isNullOrEmpty()) return
        val uri = Uri.parse(link)
        if (uri.scheme != "app") {
            DLog.e(TAG, "unknown link: $link")
            return
        }
        when (uri.host + uri.path.orEmpty()) {
            "drama/detail" -> {
                val id = uri.getQueryParameter("id")?.toIntOrNull()
                if (id == null) DLog.e(TAG, "no drama id: $link") else VideoDetailActivity.start(activity, id)
            }
            "search" -> activity.startActivity(Intent(activity, SearchActivityNew::class.java))
            "points" -> PointsActivity.start(activity, "banner")
            else -> DLog.e(TAG, "unknown link: $link")
        }
    }
}
