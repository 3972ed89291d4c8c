/*
 * Carries the result of resolving a video to a playable address: the play URL, optional request
 * headers, redirect flag, timeout, display modes, message and preferred player core.
 * createFromJsonStr builds it from a JSONObject by hand. The getters keep the player core in the
 * range 1 to 5 and test whether the URL is an HTTP address. The source DramaVideosBean can be
 * attached afterwards through setVideosBean.
 */
package com.taldetix.tv.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseVideoBean {
    @SerializedName("playUrl")
    private String playUrl;
    @SerializedName("headers")
    public HashMap<String, String> videoHeaders;
    @SerializedName("direct")
    private int direct;//直接跳转跳转到原始地址进行播放
    @SerializedName("timeout")
    private int timeout;//超时时长
    @SerializedName("fitMode")
    private int fitMode;
    @SerializedName("mirrorMode")
    private int mirrorMode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("androidPlayCore")//默认为1
    private String playCore;
    public DramaVideosBean videosBean;

    public static ParseVideoBean createFromJsonStr(JSONObject jsonObject) {
        ParseVideoBean parseVideoBean = new ParseVideoBean();
        try {
            // getString throws when playUrl is missing, which jumps to the outer catch before any
            // other field is read, so the bean comes back with every field at its default.
            parseVideoBean.playUrl = jsonObject.getString("playUrl");
            // optInt returns 0 for a missing key, so direct, timeout and both modes default to 0.
            parseVideoBean.direct = jsonObject.optInt("direct");
            parseVideoBean.timeout = jsonObject.optInt("timeout");
            parseVideoBean.fitMode = jsonObject.optInt("fitMode");
            parseVideoBean.mirrorMode = jsonObject.optInt("mirrorMode");
            // optString yields an empty string when the key is absent, and getPlayCore turns that
            // into 1.
            parseVideoBean.playCore = jsonObject.optString("androidPlayCore");
            if (jsonObject.has("headers")
                    && jsonObject.get("headers") != null
                    && !jsonObject.get("headers").equals("null")) {
                {
                    // The map is created before parsing, so if headers is not an object the inner
                    // catch leaves an empty map instead of null.
                    parseVideoBean.videoHeaders = new HashMap<>();
                    try {
                        JSONObject json = jsonObject.getJSONObject("headers");
                        if (json != null) {
                            Iterator<String> keys = json.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = json.getString(key);
                                parseVideoBean.videoHeaders.put(key, value);
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parseVideoBean;
    }

    public int getDirect() {
        return direct;
    }

    public int getFitMode() {
        return fitMode;
    }

    public int getMirrorMode() {
        return mirrorMode;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Falls back to 1 for missing, non-numeric or out-of-range values. "3" gives 3 and "7" gives
     * 1. "" throws NumberFormatException, which is caught, so it also gives 1.
     */
    public int getPlayCore() {
        int pc = 1;
        try {
            pc = Integer.parseInt(playCore);
            if (pc < 1 || pc > 5) pc = 1;
        } catch (Exception e) {
        }
        return pc;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getTimeout() {
        return timeout;
    }

    public HashMap<String, String> getVideoHeaders() {
        return videoHeaders;
    }

    public DramaVideosBean getVideosBean() {
        return videosBean;
    }

    public boolean hasPlayUrl() {
        return !TextUtils.isEmpty(playUrl) && playUrl.toLowerCase().startsWith("http");
    }

    public boolean needRedirect() {
        // Only the value 1 asks for a redirect. The 0 from a missing key, and any other value, do
        // not.
        return direct == 1;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public void setFitMode(int fitMode) {
        this.fitMode = fitMode;
    }

    public void setMirrorMode(int mirrorMode) {
        this.mirrorMode = mirrorMode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPlayCore(String playCore) {
        this.playCore = playCore;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setVideoHeaders(HashMap<String, String> videoHeaders) {
        this.videoHeaders = videoHeaders;
    }

    public void setVideosBean(DramaVideosBean videosBean) {
        this.videosBean = videosBean;
    }
}
