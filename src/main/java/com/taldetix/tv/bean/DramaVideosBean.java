/*
 * Describes one playable video of a drama. Server JSON supplies the title, path, media details,
 * source labels, season and episode, while curTime, playable, isSelected and hasDownload hold
 * unannotated client-side state. The getters for path, old title and source labels turn absent
 * values into non-null text, so views can show them directly. Equality for sets and maps rests on
 * the drama id, path and source label, and sorting uses the episode number alone. clone gives a
 * field-by-field copy.
 */
package com.taldetix.tv.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class DramaVideosBean implements Comparable<DramaVideosBean>, Serializable, Cloneable {
    @SerializedName("title")
    private String title;
    @SerializedName("titleOld")
    private String titleOld;
    /**
     * Starts empty rather than null, but a JSON null or setPath(null) can still make it null, and
     * getPath covers that case.
     */
    @SerializedName("path")
    private String path = "";
    @SerializedName("size")
    private long size;
    @SerializedName("time")
    private long time;
    @SerializedName("fps")
    private int fps;
    @SerializedName("height")
    private int height;
    @SerializedName("width")
    private int width;
    @SerializedName("frame")
    private int frame;
    @SerializedName("format")
    private String format;
    @SerializedName("type")
    private int type;
    @SerializedName("source")
    private String source;
    @SerializedName("sourceCn")
    private String sourceCn;
    @SerializedName("season")
    private int season;
    @SerializedName("episode")
    private int episode;
    @SerializedName("isVip")
    private boolean isVip;
    @SerializedName("dramaId")
    private int dramaId;
    /**
     * The fields from here down carry no serialized-name annotation. They hold the playback
     * position and the playable, selection and download flags that callers set through setters.
     */
    private int curTime;
    /**
     * Defaults to true, so an item counts as playable until setPlayable(false) is called.
     */
    private boolean playable = true;

    private boolean isSelected;
    private boolean hasDownload = false;

    public int getCurTime() {
        return curTime;
    }

    public int getDramaId() {
        return dramaId;
    }

    public int getEpisode() {
        return episode;
    }

    public String getFormat() {
        return format;
    }

    public int getFps() {
        return fps;
    }

    public int getFrame() {
        return frame;
    }

    public int getHeight() {
        return height;
    }

    public String getPath() {
        // Returns "" for both null and empty, so callers never need a null check.
        return TextUtils.isEmpty(path) ? "" : path;
    }

    public int getSeason() {
        return season;
    }

    /**
     * Compact log form that keeps the titles, path, source labels, season, episode and drama id,
     * and leaves out the media details and local state that toString includes.
     */
    public String getShortInfo() {
        return "DramaVideosBean{" +
                "title='" + title + '\'' +
                ", titleOld='" + titleOld + '\'' +
                ", path='" + path + '\'' +
                ", source='" + source + '\'' +
                ", sourceCn='" + sourceCn + '\'' +
                ", season=" + season +
                ", episode=" + episode +
                ", dramaId=" + dramaId +
                '}';
    }

    public long getSize() {
        return size;
    }

    public String getSource() {
        // An empty or null source falls back to a fixed Chinese label, so this method never
        // returns null or "".
        return TextUtils.isEmpty(source) ? "高清" : source;
    }

    public String getSourceCn() {
        // Falls back through getSource. If sourceCn and source are both empty, the fixed label
        // from getSource is returned. If only sourceCn is empty, source is returned unchanged.
        return TextUtils.isEmpty(sourceCn) ? getSource() : sourceCn;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleOld() {
        // Unlike getTitle, a missing old title comes back as "" rather than null.
        return titleOld == null ? "" : titleOld;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public boolean isHasDownload() {
        return hasDownload;
    }

    public boolean isIsVip() {
        return isVip;
    }

    public boolean isPlayable() {
        return playable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCurTime(int curTime) {
        this.curTime = curTime;
    }

    public void setDramaId(int dramaId) {
        this.dramaId = dramaId;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public void setHasDownload(boolean hasDownload) {
        this.hasDownload = hasDownload;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceCn(String sourceCn) {
        this.sourceCn = sourceCn;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleOld(String titleOld) {
        this.titleOld = titleOld;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Has the same effect as setIsVip, because both write isVip.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    @NonNull
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone copies the fields one by one, so the copy shares the same String instances,
        // which cannot be changed in place.
        return super.clone();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DramaVideosBean that = (DramaVideosBean) o;
        // Compares the raw fields, not the getters' fallbacks. It agrees with hashCode, which
        // hashes the same three fields.
        return dramaId == that.dramaId && Objects.equals(path, that.path) && Objects.equals(sourceCn, that.sourceCn);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dramaId, path, sourceCn);
    }

    @Override
    public String toString() {
        return "DramaVideosBean{" +
                "title='" + title + '\'' +
                ", titleOld='" + titleOld + '\'' +
                ", path='" + path + '\'' +
                ", size=" + size +
                ", time=" + time +
                ", fps=" + fps +
                ", height=" + height +
                ", width=" + width +
                ", frame=" + frame +
                ", format='" + format + '\'' +
                ", type=" + type +
                ", source='" + source + '\'' +
                ", sourceCn='" + sourceCn + '\'' +
                ", season=" + season +
                ", episode=" + episode +
                ", isVip=" + isVip +
                ", dramaId=" + dramaId +
                ", curTime=" + curTime +
                ", playable=" + playable +
                ", isSelected=" + isSelected +
                ", hasDownload=" + hasDownload +
                '}';
    }

    @Override
    public int compareTo(@NonNull DramaVideosBean o) {
        // Integer.compare orders by episode ascending without the overflow risk of subtraction.
        // For episodes 3 and 10 it returns a negative value, so 3 sorts first. Season and drama id
        // take no part, so equal episodes compare as 0 even when equals is false.
        return Integer.compare(getEpisode(), o.getEpisode());
    }
}
