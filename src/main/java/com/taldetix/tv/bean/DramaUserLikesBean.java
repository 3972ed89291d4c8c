/*
 * Holds one like record that ties a user id to a drama id, read from JSON and Serializable so it
 * can be passed between components.
 */
package com.taldetix.tv.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DramaUserLikesBean implements Serializable {
    /**
     * This field has no serialized-name annotation, so Gson matches it by the field name
     * createTime itself, and the value stays an unparsed string.
     */
    private String createTime;
    @SerializedName("dramaId")
    private int dramaId;
    @SerializedName("id")
    private int id;
    @SerializedName("userId")
    private int userId;

    public String getCreateTime() {
        return createTime;
    }

    public int getDramaId() {
        return dramaId;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDramaId(int dramaId) {
        this.dramaId = dramaId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
