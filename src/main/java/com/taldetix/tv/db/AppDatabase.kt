/*
 * Declares a Room database with a table for played videos and one for searches, and hands out one
 * shared instance per process. getInstance builds it lazily and reuses it, and the DAO accessors
 * give the query objects for each table.
 */
package com.taldetix.tv.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.taldetix.tv.db.bean.SearchRecord
import com.taldetix.tv.db.bean.VideoRecord
import com.taldetix.tv.db.dao.SearchRecordDao
import com.taldetix.tv.db.dao.VideoRecordDao

/** Play history and search history. Its implementation is AppDatabase_Impl (no annotation processor runs here). */
@Database(entities = [VideoRecord::class, SearchRecord::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun videoRecordDao(): VideoRecordDao

    abstract fun searchRecordDao(): SearchRecordDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from
                // building two databases. The application context is used so the database does not
                // hold on to the Context that first asked for it.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "tv_record.db")
                    .build().also { instance = it }
            }
    }
}
