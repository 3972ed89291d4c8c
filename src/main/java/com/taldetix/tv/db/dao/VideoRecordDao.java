package com.taldetix.tv.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.taldetix.tv.db.bean.VideoRecord;

import java.util.List;

@Dao
public interface VideoRecordDao {

    @Insert
    void insert(VideoRecord videoRecord);

    @Insert
    void insertAll(List<? extends VideoRecord> data);

    @Delete
    void delete(VideoRecord videoRecord);

    @Update
    void update(VideoRecord videoRecord);

    @Query("DELETE FROM video_record")
    void deleteAllRecord();

    @Query("DELETE FROM video_record where videoDramaId= :videoDramaId")
    void deleteById(int videoDramaId);

    @Query("SELECT * FROM video_record ORDER BY updateTime DESC")
    List<VideoRecord> findAllRecords();

    @Query("SELECT * FROM video_record where videoDramaId = :videoDramaId")
    VideoRecord findByIdRecord(int videoDramaId);

    @Query("SELECT * FROM video_record ORDER BY updateTime DESC LIMIT :limit")
    List<VideoRecord> findLimitRecords(int limit);
}
