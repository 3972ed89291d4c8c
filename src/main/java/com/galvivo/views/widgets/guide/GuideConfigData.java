/*
 * Gson maps the JSON keys type, timestamp and count onto these fields; count starts at zero.
 */
package com.galvivo.views.widgets.guide;

import com.google.gson.annotations.SerializedName;

public class GuideConfigData {
    @SerializedName("type")
    public String type;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("count")
    public int count = 0;

}
