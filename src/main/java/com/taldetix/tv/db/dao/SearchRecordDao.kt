package com.taldetix.tv.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.taldetix.tv.db.bean.SearchRecord

@Dao
interface SearchRecordDao {

    @Insert
    fun insert(searchRecord: SearchRecord)

    @Insert
    fun insertAll(list: List<@JvmWildcard SearchRecord>)

    @Delete
    fun delete(searchRecord: SearchRecord)

    @Update
    fun update(searchRecord: SearchRecord)

    @Query("DELETE FROM record_search")
    fun deleteAll()

    @Query("SELECT * FROM record_search where videoId=:videoId LIMIT 1")
    fun queryByIdRecord(videoId: Int): SearchRecord?

    @Query("SELECT * FROM record_search ORDER BY updateTime DESC LIMIT 6")
    fun queryRecord(): LiveData<List<SearchRecord>>

    /** Keeps one row per videoId: an existing row takes the new name and time, else the record is inserted. */
    fun saveRecord(searchRecord: SearchRecord) {
        val old = queryByIdRecord(searchRecord.videoId)
        if (old != null) {
            update(searchRecord.copy(id = old.id))
        } else {
            insert(searchRecord)
        }
    }
}
