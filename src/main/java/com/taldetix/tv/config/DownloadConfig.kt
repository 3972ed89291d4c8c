/*
 * The "download on the phone" entry of the global configuration (key config.app.download): the link
 * the QR code carries (content, a full URL or a path on the server) and the text shown under it (desc).
 */
package com.taldetix.tv.config

import com.galvivo.global.GlobalConfig
import com.google.gson.annotations.SerializedName

class DownloadConfig {
    @SerializedName("content")
    var content: String? = null

    @SerializedName("desc")
    var desc: String? = null

    /** The entry as the configuration holds it now, or null while it has none. */
    fun read(): DownloadConfig? =
        GlobalConfig.getInstance().getConfig("config.app.download", DownloadConfig::class.java, null)
}
