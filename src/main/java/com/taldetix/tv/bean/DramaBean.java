/*
 * Models one drama record delivered as JSON, with Gson filling the annotated fields and plain
 * accessors exposing them. On top of that data it derives three things: a ConfigDrama parsed on
 * demand from the embedded config string, a videoSourceData list rebuilt from videos through
 * BirdFormatUtils, and deep copies made in clone by a JSON round trip. videoSourceData is cached
 * state that setVideos never refreshes, so callers must reparse after changing videos. The class
 * is Serializable, so every referenced bean type must be serializable too.
 */
package com.taldetix.tv.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galvivo.utils.utils.GsonHelper;
import com.taldetix.tv.utils.BirdFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DramaBean implements Serializable {

    @SerializedName("actor")
    private String actor;
    @SerializedName("area")
    private String area;
    @SerializedName("cateType1")
    private int cateType1;
    @SerializedName("cateType2")
    private int cateType2;
    @SerializedName("coverImage")
    private DramaCoverImageBean coverImage;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("id")
    private int id;
    @SerializedName("favoriteId")
    private int favoriteId;
    @SerializedName("intro")
    private String intro;
    /**
     * Defaults to an empty string rather than null when the brief key is absent, so getBrief can
     * be concatenated or measured without a null check.
     */
    @SerializedName("brief")
    private String brief = "";
    @SerializedName("isHot")
    private boolean isHot;
    @SerializedName("isSeason")
    private boolean isSeason;
    @SerializedName("isSerial")
    private boolean isSerial;
    @SerializedName("vip")
    private boolean isVip;
    @SerializedName("like")
    private int like;
    @SerializedName("name")
    private String name;
    @SerializedName("stars")
    private float stars;
    @SerializedName("starsCount")
    private int starsCount;
    /**
     * Deprecated together with getType, yet setType still writes this field and toString still
     * prints it.
     */
    @Deprecated
    @SerializedName("type")
    private int type;
    @SerializedName("updateTime")
    private long updateTime;
    @SerializedName("vodPubdate")
    private String vodPubdate;
    @SerializedName("year")
    private int year;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("tag")
    private String tag;
    /**
     * Raw JSON text rather than an object; getConfigDrama parses it again on every call.
     */
    @SerializedName("config")
    private String config;
    @SerializedName("director")
    private String director;
    @SerializedName("remark")
    private String remark;
    @SerializedName("isEnd")
    private boolean isEnd;
    @SerializedName("videos")
    private List<DramaVideosBean> videos;
    @SerializedName("downloads")
    private List<DramaVideosBean> downloads;
    @SerializedName("userLikes")
    private List<DramaUserLikesBean> userLikes;
    @SerializedName("favorite")
    private List<DramaUserFavoriteBean> userFavorite;

    /**
     * Has no SerializedName, so Gson maps it by its own name, favoriteAddTime, and it is carried
     * through clone's JSON round trip.
     */
    private long favoriteAddTime;

    /**
     * Derived list built from videos by parseVideoSource or parseVideoTree; it stays null until
     * one of them runs, and no setter replaces it. It is not transient.
     */
    private ArrayList<VideoSourceData> videoSourceData;

    /**
     * Public scratch index with no JSON key annotation; nothing in this class reads or writes it.
     */
    public int tempIndex;

    public String getActor() {
        return actor;
    }

    public String getArea() {
        return area;
    }

    public String getBrief() {
        return brief;
    }

    public int getCateType1() {
        return cateType1;
    }

    public int getCateType2() {
        return cateType2;
    }

    public String getConfig() {
        return config;
    }

    /**
     * Returns null both for a null or empty config string and when parsing throws, after printing
     * the stack trace, so callers cannot tell those cases apart. Example: a config of
     * {"freeTime":300} yields a ConfigDrama whose getFreeTime is 300. Each call parses a new
     * object.
     */
    public ConfigDrama getConfigDrama() {
        if (TextUtils.isEmpty(config)) return null;

        try {
            return GsonHelper.getInstance().fromJson(config, ConfigDrama.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public DramaCoverImageBean getCoverImage() {
        return coverImage;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDirector() {
        return director;
    }

    public List<DramaVideosBean> getDownloads() {
        return downloads;
    }

    public long getFavoriteAddTime() {
        return favoriteAddTime;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getLike() {
        return like;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public float getStars() {
        return stars;
    }

    public int getStarsCount() {
        return starsCount;
    }

    public String getTag() {
        return tag;
    }

    @Deprecated
    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public List<DramaUserFavoriteBean> getUserFavorite() {
        return userFavorite;
    }

    public List<DramaUserLikesBean> getUserLikes() {
        return userLikes;
    }

    public ArrayList<VideoSourceData> getVideoSourceData() {
        return videoSourceData;
    }

    public List<DramaVideosBean> getVideos() {
        return videos;
    }

    public List<DramaVideosBean> parseVideoListForEpisode(String sourceName) {
        return null;
    }

    public String getVodPubdate() {
        return vodPubdate;
    }

    public int getYear() {
        return year;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isSeason() {
        return isSeason;
    }

    public boolean isSerial() {
        return isSerial;
    }

    public boolean isVip() {
        return isVip;
    }

    /**
     * Overwrites videoSourceData with the list that BirdFormatUtils builds from the current
     * videos, passing false as the second argument. Run it again after setVideos, which leaves the
     * old list in place.
     */
    public void parseVideoSource() {
        videoSourceData = BirdFormatUtils.buildVideoSource(getVideos(), false);
    }

    /**
     * Builds videoSourceData with the same call and arguments as parseVideoSource, so the two
     * methods produce the same result.
     */
    public void parseVideoTree() {
        videoSourceData = BirdFormatUtils.buildVideoSource(getVideos(), false);
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCateType1(int cateType1) {
        this.cateType1 = cateType1;
    }

    public void setCateType2(int cateType2) {
        this.cateType2 = cateType2;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setCoverImage(DramaCoverImageBean coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDownloads(List<DramaVideosBean> downloads) {
        this.downloads = downloads;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setFavoriteAddTime(long favoriteAddTime) {
        this.favoriteAddTime = favoriteAddTime;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    /**
     * setHot and setIsHot both write the same isHot field.
     */
    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsHot(boolean isHot) {
        this.isHot = isHot;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSeason(boolean season) {
        isSeason = season;
    }

    public void setSerial(boolean serial) {
        isSerial = serial;
    }

    public void setStars(float stars) {
        this.stars = stars;
    }

    public void setStarsCount(int starsCount) {
        this.starsCount = starsCount;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserFavorite(List<DramaUserFavoriteBean> userFavorite) {
        this.userFavorite = userFavorite;
    }

    public void setUserLikes(List<DramaUserLikesBean> userLikes) {
        this.userLikes = userLikes;
    }

    public void setVideos(List<DramaVideosBean> videos) {
        this.videos = videos;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setVodPubdate(String vodPubdate) {
        this.vodPubdate = vodPubdate;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Lists the fields, printing the derived videoSourceData under the label mVideoTree and the
     * nested beans through their own toString.
     */
    @Override
    public String toString() {
        return "DramaBean{" +
                "area='" + area + '\'' +
                ", coverImage=" + coverImage +
                ", createTime=" + createTime +
                ", id=" + id +
                ", favoriteId=" + favoriteId +
                ", intro='" + intro + '\'' +
                ", brief='" + brief + '\'' +
                ", isHot=" + isHot +
                ", isSeason=" + isSeason +
                ", isSerial=" + isSerial +
                ", isVip=" + isVip +
                ", like=" + like +
                ", name='" + name + '\'' +
                ", stars=" + stars +
                ", starsCount=" + starsCount +
                ", type=" + type +
                ", cateType1=" + cateType1 +
                ", cateType2=" + cateType2 +
                ", updateTime=" + updateTime +
                ", vodPubdate='" + vodPubdate + '\'' +
                ", year=" + year +
                ", keyword='" + keyword + '\'' +
                ", actor='" + actor + '\'' +
                ", tag='" + tag + '\'' +
                ", director='" + director + '\'' +
                ", remark='" + remark + '\'' +
                ", isEnd=" + isEnd +
                ", config='" + config + '\'' +
                ", videos=" + videos +
                ", downloads=" + downloads +
                ", userLikes=" + userLikes +
                ", userFavorite=" + userFavorite +
                ", favoriteAddTime=" + favoriteAddTime +
                ", mVideoTree=" + videoSourceData +
                '}';
    }

    /**
     * Makes a deep copy by serializing this object with GsonHelper's toJson and parsing the text
     * back into a new DramaBean, so on success nested lists are new objects rather than shared
     * ones. Any field Gson skips on either side is lost in the copy. It never calls super.clone,
     * so no Cloneable is needed. If either step throws, it prints the stack trace and returns
     * null, so callers must check for null.
     */
    @Override
    public DramaBean clone() {
        try {
            return GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson(this), DramaBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
