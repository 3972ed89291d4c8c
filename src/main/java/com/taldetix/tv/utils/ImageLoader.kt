package com.taldetix.tv.utils

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads [url] into this view with Glide, showing [placeHolder] meanwhile and [errorHolder] on failure (0 = none). */
fun ImageView.loadImage(activity: Activity, url: String, placeHolder: Int, errorHolder: Int) {
    if (activity.isFinishing || activity.isDestroyed) return
    var request = Glide.with(activity).load(url)
    if (placeHolder != 0) request = request.placeholder(placeHolder)
    if (errorHolder != 0) request = request.error(errorHolder)
    request.into(this)
}
