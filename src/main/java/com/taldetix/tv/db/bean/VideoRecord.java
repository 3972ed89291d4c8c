/*
 * Room entity for the video_record table that keeps one watched video's playback state (position,
 * total, episode, segment index) with its metadata and play-source JSON. Most members are plain
 * accessors. The source code sourceCn can also be derived from videoId when videoId has the form
 * "source|rest". That happens when the id is set through the one-argument setter, and lazily when
 * getSourceCn finds sourceCn empty. toString leaves sourceCn out.
 */
package com.taldetix.tv.db.bean;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "video_record")
public class VideoRecord implements Serializable {


    @PrimaryKey(autoGenerate = true)
    private int id;
    private int currTime;// 当前视频播放进度
    private int totalTime;
    private String updateTime;//播放的时间
    private String videoId;//视频的id
    private String sourceCn;//视频的来源CN
    private int videoDramaId;
    private String videoUrl;//最后视频的地址
    private String videoName;//视频的标题
    private int videoType;//视频的类型
    private int videoSession;//当前集数
    private int videoPart;//当前选择分段的下标
    private String videoCover;
    private String videoDetail;
    private String videoJson;//播放源的json
    private String videoExt;
    private String videoAcotrs;//演员
    public int getCurrTime() {
        return currTime;
    }

    public int getId() {
        return id;
    }

    /**
     * Lazily fills sourceCn from videoId, so this getter can change the object's state. It only
     * does so while sourceCn is null or empty. The id is split on a literal pipe (escaped because
     * split takes a regex), and the first piece is kept when there are at least two pieces.
     * "abc|123" gives "abc". "abc|" splits to just ["abc"] because trailing empty pieces are
     * dropped, so nothing is filled. "|123" gives "", which stays empty and is recomputed on every
     * call.
     */
    public String getSourceCn() {
        if(TextUtils.isEmpty(sourceCn)){
            try {
                if (!TextUtils.isEmpty(videoId) && videoId.contains("|")){
                    String[] ids = videoId.split("\\|");
                    if (ids.length > 1){
                        sourceCn = ids[0];
                    }
                }
            }catch (Exception ignore){

            }
        }
        return sourceCn;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideoAcotrs() {
        return videoAcotrs;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoDetail() {
        return videoDetail;
    }

    public int getVideoDramaId() {
        return videoDramaId;
    }

    public String getVideoExt() {
        return videoExt;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoJson() {
        return videoJson;
    }

    public String getVideoName() {
        return videoName;
    }

    public int getVideoPart() {
        return videoPart;
    }

    public int getVideoSession() {
        return videoSession;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCurrTime(int currTime) {
        this.currTime = currTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSourceCn(String sourceCn) {
        this.sourceCn = sourceCn;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoAcotrs(String videoAcotrs) {
        this.videoAcotrs = videoAcotrs;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoDetail(String videoDetail) {
        this.videoDetail = videoDetail;
    }

    public void setVideoDramaId(int videoDramaId) {
        this.videoDramaId = videoDramaId;
    }

    public void setVideoExt(String videoExt) {
        this.videoExt = videoExt;
    }

    /**
     * With fillSourceCn true, a parsed prefix overwrites any sourceCn already set, for example
     * "xy|9" sets "xy". An id with no pipe, or null, leaves the existing sourceCn untouched rather
     * than clearing it. With false, sourceCn is left alone here, but getSourceCn may still derive
     * it later if it is empty.
     */
    public void setVideoId(String videoId, boolean fillSourceCn){
        this.videoId = videoId;
        if(fillSourceCn){
            try {
                if (!TextUtils.isEmpty(videoId) && videoId.contains("|")){
                    String[] ids = videoId.split("\\|");
                    if (ids.length > 1){
                        this.sourceCn = ids[0];
                    }
                }
            }catch (Exception ignore){

            }
        }
    }
    /**
     * Always derives sourceCn, following the rules of the two-argument overload.
     */
    public void setVideoId(String videoId){
        setVideoId(videoId,true);

    }

    public void setVideoJson(String videoJson) {
        this.videoJson = videoJson;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoPart(int videoPart) {
        this.videoPart = videoPart;
    }

    public void setVideoSession(int videoSession) {
        this.videoSession = videoSession;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Lists every stored field except sourceCn.
     */
    @Override
    public String toString() {
        return "VideoRecord{" +
                "id=" + id +
                ", currTime=" + currTime +
                ", totalTime=" + totalTime +
                ", updateTime=" + updateTime +
                ", videoId='" + videoId + '\'' +
                ", videoDramaId=" + videoDramaId +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoName='" + videoName + '\'' +
                ", videoType=" + videoType +
                ", videoSession=" + videoSession +
                ", videoPart=" + videoPart +
                ", videoCover='" + videoCover + '\'' +
                ", videoDetail='" + videoDetail + '\'' +
                ", videoJson='" + videoJson + '\'' +
                ", videoExt='" + videoExt + '\'' +
                ", videoAcotrs='" + videoAcotrs + '\'' +
                '}';
    }
}
