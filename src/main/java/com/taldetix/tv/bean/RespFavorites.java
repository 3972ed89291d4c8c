/*
 * Wraps a favorites list response: a status code and message around a list of DataBean entries,
 * one per favorited drama. Each entry carries cover, name, ids, area, year, actor, rating and type
 * details. Gson fills it from JSON, and data stays null when the key is missing, so callers should
 * check it before iterating.
 */
package com.taldetix.tv.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RespFavorites {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One favorited drama in the response. The class is static, so Gson can create it without an
     * enclosing RespFavorites instance.
     */
    public static class DataBean {
        @SerializedName("coverUrl")
        private String coverUrl;
        /**
         * The server keys vodName and vodId map onto dramaName and dramaId, so the annotations,
         * not the field names, must match the JSON.
         */
        @SerializedName("vodName")
        private String dramaName;
        @SerializedName("id")
        private int id;
        /**
         * A long here, unlike the string createTime of the standalone favorite record, so the JSON
         * value is read as a number.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("userId")
        private int userId;
        @SerializedName("vodId")
        private int dramaId;
        @SerializedName("area")
        private String area;
        @SerializedName("year")
        private int year;
        @SerializedName("actor")
        private String actor;
        /**
         * stars is a float and starsCount a plain int, and both read as 0 when absent.
         */
        @SerializedName("stars")
        private float stars;
        @SerializedName("starsCount")
        private int starsCount;
        /**
         * Boxed so that an absent key can be told apart, but the getter maps null to 0.
         */
        @SerializedName("cateType2")
        private Integer cateType2;
        @SerializedName("type")
        private int type;

        public String getActor() {
            return actor;
        }

        public String getArea() {
            return area;
        }

        public Integer getCateType2() {
            // Example: no cateType2 in the JSON gives 0, while a value of 2 is returned as 2.
            return cateType2 == null ? 0 : cateType2;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getDramaId() {
            return dramaId;
        }

        public String getDramaName() {
            return dramaName;
        }

        public int getId() {
            return id;
        }

        public float getStars() {
            return stars;
        }

        public int getStarsCount() {
            return starsCount;
        }

        public int getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public int getYear() {
            return year;
        }

        public void setActor(String actor) {
            this.actor = actor;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDramaId(int dramaId) {
            this.dramaId = dramaId;
        }

        public void setDramaName(String dramaName) {
            this.dramaName = dramaName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStars(float stars) {
            this.stars = stars;
        }

        public void setStarsCount(int starsCount) {
            this.starsCount = starsCount;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
}
