/*
 * Describes a drama's cover image, read from JSON by Gson: its size, order, selection flag and two
 * image paths.
 */
package com.taldetix.tv.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DramaCoverImageBean implements Serializable {

    @SerializedName("height")
    private int height;
    @SerializedName("id")
    private int id;
    @SerializedName("order")
    private int order;
    @SerializedName("path")
    private String path;
    @SerializedName("select")
    private boolean select;
    @SerializedName("thumbnailPath")
    private String thumbnailPath;
    @SerializedName("width")
    private int width;

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getPath() {
        return path;
    }

    /**
     * Falls back to the full path when thumbnailPath is null or empty, so a cover without a
     * thumbnail still yields an image path. The result is null only when both are missing.
     * Example: thumbnailPath "" with path "a.jpg" returns "a.jpg".
     */
    public String getThumbnailPath() {
        if (TextUtils.isEmpty(thumbnailPath)){
            return path;
        }
        return thumbnailPath;
    }

    public int getWidth() {
        return width;
    }

    public boolean isSelect() {
        return select;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Prints the raw thumbnailPath field, not the getter's fallback, so a missing thumbnail shows
     * here as null or empty.
     */
    @Override
    public String toString() {
        return "DramaCoverImageBean{" +
                "height=" + height +
                ", id=" + id +
                ", order=" + order +
                ", path='" + path + '\'' +
                ", select=" + select +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", width=" + width +
                '}';
    }
}
