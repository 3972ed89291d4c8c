/*
 * Stores, changes and reads rows of the video_record table through a RoomDatabase, mapping each
 * row to and from a VideoRecord with seventeen columns. The constructor builds five reusable
 * statement holders: one insert, a delete and an update keyed on id, and two fixed deletes. Write
 * methods run these holders inside a transaction they begin and end themselves, so a failing write
 * is rolled back. Read methods acquire a pooled query, bind their argument, walk the cursor and
 * copy every column into a new VideoRecord through its setters, then close the cursor and release
 * the query in a finally block. No read opens a transaction, and every public method checks that
 * it is not inside a suspending transaction before it touches the database.
 */
package com.taldetix.tv.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taldetix.tv.db.bean.VideoRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is final and set once in the constructor, and the statement holders compile their SQL
 * on first use and then reuse it, so one instance can serve repeated calls without parsing the SQL
 * again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoRecordDao_Impl implements VideoRecordDao {
  // Database that every holder and query runs against; it also supplies the begin, success and end
  // transaction calls used by the write methods.
  private final RoomDatabase __db;

  // Shared by insert and insertAll, so both use the same column order and the same conflict rule.
  private final EntityInsertionAdapter<VideoRecord> __insertionAdapterOfVideoRecord;

  // Removes a row chosen by the entity's id alone.
  private final EntityDeletionOrUpdateAdapter<VideoRecord> __deletionAdapterOfVideoRecord;

  // Overwrites a whole row chosen by the entity's id.
  private final EntityDeletionOrUpdateAdapter<VideoRecord> __updateAdapterOfVideoRecord;

  // Fixed statement with no arguments, reused across calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecord;

  // Fixed statement with one argument, rebound on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Only builds the holders; no SQL runs and nothing is compiled until a method first acquires a
  // statement.
  public VideoRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoRecord = new EntityInsertionAdapter<VideoRecord>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is wrapped in nullif, so an id of 0 is stored as NULL and the database
        // picks the key, while an id of 7 is stored as 7. OR ABORT makes a clash on id or any
        // other constraint throw and undo this statement.
        return "INSERT OR ABORT INTO `video_record` (`id`,`currTime`,`totalTime`,`updateTime`,`videoId`,`videoDramaId`,`videoUrl`,`videoName`,`videoType`,`videoSession`,`videoPart`,`videoCover`,`videoDetail`,`videoJson`,`videoExt`,`videoAcotrs`,`sourceCn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoRecord value) {
        // A value of 0 here becomes NULL through nullif in the SQL, which marks the row as new.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCurrTime());
        stmt.bindLong(3, value.getTotalTime());
        if (value.getUpdateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdateTime());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVideoId());
        }
        // Bound with no null check, as a number.
        stmt.bindLong(6, value.getVideoDramaId());
        if (value.getVideoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoUrl());
        }
        if (value.getVideoName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideoName());
        }
        // Type, session and part are bound with no null check, as numbers.
        stmt.bindLong(9, value.getVideoType());
        stmt.bindLong(10, value.getVideoSession());
        stmt.bindLong(11, value.getVideoPart());
        if (value.getVideoCover() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVideoCover());
        }
        if (value.getVideoDetail() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVideoDetail());
        }
        if (value.getVideoJson() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVideoJson());
        }
        if (value.getVideoExt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVideoExt());
        }
        if (value.getVideoAcotrs() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVideoAcotrs());
        }
        if (value.getSourceCn() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSourceCn());
        }
      }
    };
    this.__deletionAdapterOfVideoRecord = new EntityDeletionOrUpdateAdapter<VideoRecord>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row; every other field of the passed VideoRecord is ignored. An id
        // with no matching row deletes nothing and raises no error.
        return "DELETE FROM `video_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoRecord value) {
        // Placeholder 1 is the only one, so the id is the whole match key.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfVideoRecord = new EntityDeletionOrUpdateAdapter<VideoRecord>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all seventeen columns of the row whose id matches. Because id appears in both
        // SET and WHERE, the key is written back unchanged. OR ABORT makes a constraint clash
        // throw instead of leaving a partial update.
        return "UPDATE OR ABORT `video_record` SET `id` = ?,`currTime` = ?,`totalTime` = ?,`updateTime` = ?,`videoId` = ?,`videoDramaId` = ?,`videoUrl` = ?,`videoName` = ?,`videoType` = ?,`videoSession` = ?,`videoPart` = ?,`videoCover` = ?,`videoDetail` = ?,`videoJson` = ?,`videoExt` = ?,`videoAcotrs` = ?,`sourceCn` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCurrTime());
        stmt.bindLong(3, value.getTotalTime());
        if (value.getUpdateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdateTime());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVideoId());
        }
        stmt.bindLong(6, value.getVideoDramaId());
        if (value.getVideoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoUrl());
        }
        if (value.getVideoName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideoName());
        }
        stmt.bindLong(9, value.getVideoType());
        stmt.bindLong(10, value.getVideoSession());
        stmt.bindLong(11, value.getVideoPart());
        if (value.getVideoCover() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVideoCover());
        }
        if (value.getVideoDetail() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVideoDetail());
        }
        if (value.getVideoJson() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVideoJson());
        }
        if (value.getVideoExt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVideoExt());
        }
        if (value.getVideoAcotrs() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVideoAcotrs());
        }
        if (value.getSourceCn() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSourceCn());
        }
        // Must match the value bound at 1, or the update would rewrite the key of a different row.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "DELETE FROM video_record";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches videoDramaId, not id, so every row sharing that value is removed, which can be
        // more than one.
        final String _query = "DELETE FROM video_record where videoDramaId= ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteAllRecord() {
    // Fails before any statement is taken if the caller is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecord.acquire();
    __db.beginTransaction();
    try {
      // The number of removed rows is returned here but not used.
      _stmt.executeUpdateDelete();
      // Success is marked only after the delete has finished; if it threw, endTransaction below
      // rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRecord.release(_stmt);
    }
  }

  @Override
  public void deleteById(int videoDramaId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The int argument is widened to long, and index 1 is the statement's only placeholder.
    _stmt.bindLong(_argIndex, videoDramaId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<VideoRecord> findAllRecords() {
    // updateTime is written and read as a String, so the order compares text: "9" comes before
    // "10" in DESC order, and rows with a NULL updateTime come last because SQLite ranks NULL
    // lowest.
    final String _sql = "SELECT * FROM video_record ORDER BY updateTime DESC";
    // Pooled query sized for zero arguments; the release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // With maybeCopy false and no cancellation signal, the cursor is read directly and the query
    // cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // instead of silently reading the wrong index, so the entity fields and the table columns
      // must stay in step.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCurrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfVideoDramaId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDramaId");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoSession = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSession");
      final int _cursorIndexOfVideoPart = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPart");
      final int _cursorIndexOfVideoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCover");
      final int _cursorIndexOfVideoDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDetail");
      final int _cursorIndexOfVideoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "videoJson");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "videoExt");
      final int _cursorIndexOfVideoAcotrs = CursorUtil.getColumnIndexOrThrow(_cursor, "videoAcotrs");
      final int _cursorIndexOfSourceCn = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceCn");
      // Presized from the row count; for an empty result the loop never runs and the empty list is
      // returned.
      final List<VideoRecord> _result = new ArrayList<VideoRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoRecord _item;
        _item = new VideoRecord();
        final int _tmpId;
        // getInt yields 0 for a NULL value, so numeric fields come back as 0, while getString
        // keeps NULL as null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCurrTime;
        _tmpCurrTime = _cursor.getInt(_cursorIndexOfCurrTime);
        _item.setCurrTime(_tmpCurrTime);
        final int _tmpTotalTime;
        _tmpTotalTime = _cursor.getInt(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final int _tmpVideoDramaId;
        _tmpVideoDramaId = _cursor.getInt(_cursorIndexOfVideoDramaId);
        _item.setVideoDramaId(_tmpVideoDramaId);
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final int _tmpVideoSession;
        _tmpVideoSession = _cursor.getInt(_cursorIndexOfVideoSession);
        _item.setVideoSession(_tmpVideoSession);
        final int _tmpVideoPart;
        _tmpVideoPart = _cursor.getInt(_cursorIndexOfVideoPart);
        _item.setVideoPart(_tmpVideoPart);
        final String _tmpVideoCover;
        _tmpVideoCover = _cursor.getString(_cursorIndexOfVideoCover);
        _item.setVideoCover(_tmpVideoCover);
        final String _tmpVideoDetail;
        _tmpVideoDetail = _cursor.getString(_cursorIndexOfVideoDetail);
        _item.setVideoDetail(_tmpVideoDetail);
        final String _tmpVideoJson;
        _tmpVideoJson = _cursor.getString(_cursorIndexOfVideoJson);
        _item.setVideoJson(_tmpVideoJson);
        final String _tmpVideoExt;
        _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        _item.setVideoExt(_tmpVideoExt);
        final String _tmpVideoAcotrs;
        _tmpVideoAcotrs = _cursor.getString(_cursorIndexOfVideoAcotrs);
        _item.setVideoAcotrs(_tmpVideoAcotrs);
        final String _tmpSourceCn;
        _tmpSourceCn = _cursor.getString(_cursorIndexOfSourceCn);
        _item.setSourceCn(_tmpSourceCn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both the return path and the exception path, so a failed column lookup still
      // closes the cursor and releases the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VideoRecord findByIdRecord(int videoDramaId) {
    final String _sql = "SELECT * FROM video_record where videoDramaId = ?";
    // Pool slot sized for one argument, which is bound at index 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoDramaId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCurrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfVideoDramaId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDramaId");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoSession = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSession");
      final int _cursorIndexOfVideoPart = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPart");
      final int _cursorIndexOfVideoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCover");
      final int _cursorIndexOfVideoDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDetail");
      final int _cursorIndexOfVideoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "videoJson");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "videoExt");
      final int _cursorIndexOfVideoAcotrs = CursorUtil.getColumnIndexOrThrow(_cursor, "videoAcotrs");
      final int _cursorIndexOfSourceCn = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceCn");
      final VideoRecord _result;
      // Reads only the first row even when several match; any later rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new VideoRecord();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCurrTime;
        _tmpCurrTime = _cursor.getInt(_cursorIndexOfCurrTime);
        _result.setCurrTime(_tmpCurrTime);
        final int _tmpTotalTime;
        _tmpTotalTime = _cursor.getInt(_cursorIndexOfTotalTime);
        _result.setTotalTime(_tmpTotalTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        _result.setVideoId(_tmpVideoId);
        final int _tmpVideoDramaId;
        _tmpVideoDramaId = _cursor.getInt(_cursorIndexOfVideoDramaId);
        _result.setVideoDramaId(_tmpVideoDramaId);
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _result.setVideoUrl(_tmpVideoUrl);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _result.setVideoName(_tmpVideoName);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _result.setVideoType(_tmpVideoType);
        final int _tmpVideoSession;
        _tmpVideoSession = _cursor.getInt(_cursorIndexOfVideoSession);
        _result.setVideoSession(_tmpVideoSession);
        final int _tmpVideoPart;
        _tmpVideoPart = _cursor.getInt(_cursorIndexOfVideoPart);
        _result.setVideoPart(_tmpVideoPart);
        final String _tmpVideoCover;
        _tmpVideoCover = _cursor.getString(_cursorIndexOfVideoCover);
        _result.setVideoCover(_tmpVideoCover);
        final String _tmpVideoDetail;
        _tmpVideoDetail = _cursor.getString(_cursorIndexOfVideoDetail);
        _result.setVideoDetail(_tmpVideoDetail);
        final String _tmpVideoJson;
        _tmpVideoJson = _cursor.getString(_cursorIndexOfVideoJson);
        _result.setVideoJson(_tmpVideoJson);
        final String _tmpVideoExt;
        _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        _result.setVideoExt(_tmpVideoExt);
        final String _tmpVideoAcotrs;
        _tmpVideoAcotrs = _cursor.getString(_cursorIndexOfVideoAcotrs);
        _result.setVideoAcotrs(_tmpVideoAcotrs);
        final String _tmpSourceCn;
        _tmpSourceCn = _cursor.getString(_cursorIndexOfSourceCn);
        _result.setSourceCn(_tmpSourceCn);
      } else {
        // No match gives null, so callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VideoRecord> findLimitRecords(int limit) {
    final String _sql = "SELECT * FROM video_record ORDER BY updateTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound as a parameter rather than joined into the SQL text, so one pooled
    // statement shape serves every value.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCurrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfVideoDramaId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDramaId");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoSession = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSession");
      final int _cursorIndexOfVideoPart = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPart");
      final int _cursorIndexOfVideoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCover");
      final int _cursorIndexOfVideoDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDetail");
      final int _cursorIndexOfVideoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "videoJson");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "videoExt");
      final int _cursorIndexOfVideoAcotrs = CursorUtil.getColumnIndexOrThrow(_cursor, "videoAcotrs");
      final int _cursorIndexOfSourceCn = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceCn");
      // Presized from the cursor count, which is at most the limit.
      final List<VideoRecord> _result = new ArrayList<VideoRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoRecord _item;
        _item = new VideoRecord();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCurrTime;
        _tmpCurrTime = _cursor.getInt(_cursorIndexOfCurrTime);
        _item.setCurrTime(_tmpCurrTime);
        final int _tmpTotalTime;
        _tmpTotalTime = _cursor.getInt(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final int _tmpVideoDramaId;
        _tmpVideoDramaId = _cursor.getInt(_cursorIndexOfVideoDramaId);
        _item.setVideoDramaId(_tmpVideoDramaId);
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final int _tmpVideoSession;
        _tmpVideoSession = _cursor.getInt(_cursorIndexOfVideoSession);
        _item.setVideoSession(_tmpVideoSession);
        final int _tmpVideoPart;
        _tmpVideoPart = _cursor.getInt(_cursorIndexOfVideoPart);
        _item.setVideoPart(_tmpVideoPart);
        final String _tmpVideoCover;
        _tmpVideoCover = _cursor.getString(_cursorIndexOfVideoCover);
        _item.setVideoCover(_tmpVideoCover);
        final String _tmpVideoDetail;
        _tmpVideoDetail = _cursor.getString(_cursorIndexOfVideoDetail);
        _item.setVideoDetail(_tmpVideoDetail);
        final String _tmpVideoJson;
        _tmpVideoJson = _cursor.getString(_cursorIndexOfVideoJson);
        _item.setVideoJson(_tmpVideoJson);
        final String _tmpVideoExt;
        _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        _item.setVideoExt(_tmpVideoExt);
        final String _tmpVideoAcotrs;
        _tmpVideoAcotrs = _cursor.getString(_cursorIndexOfVideoAcotrs);
        _item.setVideoAcotrs(_tmpVideoAcotrs);
        final String _tmpSourceCn;
        _tmpSourceCn = _cursor.getString(_cursorIndexOfSourceCn);
        _item.setSourceCn(_tmpSourceCn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<? extends VideoRecord> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoRecord.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(VideoRecord videoRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVideoRecord.handle(videoRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(VideoRecord videoRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoRecord.insert(videoRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(VideoRecord videoRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint clash throws here, before success is marked, so the row keeps its old values.
      __updateAdapterOfVideoRecord.handle(videoRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
