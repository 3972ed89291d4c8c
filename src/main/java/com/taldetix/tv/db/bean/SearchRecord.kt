package com.taldetix.tv.db.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One searched word (or drama) of the search history, kept once per videoId. */
@Entity(tableName = "record_search")
data class SearchRecord(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val videoId: Int,
    val videoName: String?,
    val updateTime: Long
)
