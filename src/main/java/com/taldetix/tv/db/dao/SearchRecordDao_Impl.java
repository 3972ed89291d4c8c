/*
 * Room DAO for the record_search table. The constructor builds an insert adapter, a delete
 * adapter, an update adapter and a reusable delete-all statement, all tied to one RoomDatabase.
 * Each write first checks that no suspending transaction is active, then runs inside its own
 * transaction. setTransactionSuccessful is reached only when the statement does not throw, so a
 * failure rolls back. queryByIdRecord reads one row synchronously. queryRecord returns a LiveData
 * of the six newest rows that re-runs whenever the table changes. saveRecord is handed to the
 * interface's default implementation.
 */
package com.taldetix.tv.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taldetix.tv.db.bean.SearchRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchRecordDao_Impl implements SearchRecordDao {
  /**
   * Shared by every adapter, statement and query below, so all of them work on the same connection
   * pool and invalidation tracker.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchRecord> __insertionAdapterOfSearchRecord;

  private final EntityDeletionOrUpdateAdapter<SearchRecord> __deletionAdapterOfSearchRecord;

  private final EntityDeletionOrUpdateAdapter<SearchRecord> __updateAdapterOfSearchRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchRecordDao_Impl(RoomDatabase database) {
    this.__db = database;
    // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id. OR ABORT makes a
    // clash with an existing id throw. For example, id 0 inserts a new row, while id 5 when row 5
    // exists fails with a constraint error.
    this.__insertionAdapterOfSearchRecord = new EntityInsertionAdapter<SearchRecord>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `record_search` (`id`,`videoId`,`videoName`,`updateTime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVideoId());
        // videoName is the only nullable column here, so it needs an explicit NULL binding.
        if (value.getVideoName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoName());
        }
        stmt.bindLong(4, value.getUpdateTime());
      }
    };
    this.__deletionAdapterOfSearchRecord = new EntityDeletionOrUpdateAdapter<SearchRecord>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `record_search` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The id is bound twice, as the new value and as the WHERE key, so rows are matched by id
    // alone. An id that matches no row updates nothing.
    this.__updateAdapterOfSearchRecord = new EntityDeletionOrUpdateAdapter<SearchRecord>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `record_search` SET `id` = ?,`videoId` = ?,`videoName` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVideoId());
        if (value.getVideoName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoName());
        }
        stmt.bindLong(4, value.getUpdateTime());
        stmt.bindLong(5, value.getId());
      }
    };
    // Compiled once and handed out through acquire/release, so repeated deleteAll calls reuse one
    // statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM record_search";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room's guard against running this blocking call while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. Releasing after it, in the
      // finally block, returns the statement even when the delete throws.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertAll(List<? extends SearchRecord> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so one ABORT conflict throws and rolls back every
      // row in that call.
      __insertionAdapterOfSearchRecord.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SearchRecord queryByIdRecord(int videoId) {
    // The argument is matched against the videoId column, not the primary key. Without ORDER BY,
    // when several rows share a videoId, which one LIMIT 1 returns is not defined.
    final String _sql = "SELECT * FROM record_search where videoId=? LIMIT 1";
    // Pooled query object with one argument slot. It must be released, which the finally block
    // below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the table lacks any expected column, rather than reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final SearchRecord _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final String _tmpVideoName;
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null;
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result = new SearchRecord(_tmpId,_tmpVideoId,_tmpVideoName,_tmpUpdateTime);
      } else {
        // No matching row yields null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SearchRecord>> queryRecord() {
    // Newest first by updateTime, capped at six rows.
    final String _sql = "SELECT * FROM record_search ORDER BY updateTime DESC LIMIT 6";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. The Callable runs when the LiveData
    // is observed and again after any write that invalidates record_search. The same statement is
    // reused on every run, so it is released only in finalize, not after each query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record_search"}, false, new Callable<List<SearchRecord>>() {
      @Override
      public List<SearchRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          // An empty table yields an empty list, never null.
          final List<SearchRecord> _result = new ArrayList<SearchRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            final String _tmpVideoName;
            if (_cursor.isNull(_cursorIndexOfVideoName)) {
              _tmpVideoName = null;
            } else {
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            }
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item = new SearchRecord(_tmpId,_tmpVideoId,_tmpVideoName,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void saveRecord(final SearchRecord searchRecord) {
    // The save logic lives in the interface's default implementation, which receives this DAO to
    // call back into.
    SearchRecordDao.DefaultImpls.saveRecord(SearchRecordDao_Impl.this, searchRecord);
  }

  @Override
  public void delete(final SearchRecord searchRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id only, ignoring the other fields. An unknown id deletes nothing.
      __deletionAdapterOfSearchRecord.handle(searchRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SearchRecord searchRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same nullif/ABORT rules as insertAll, applied to a single row.
      __insertionAdapterOfSearchRecord.insert(searchRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SearchRecord searchRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches the row by id, as the update adapter above binds it.
      __updateAdapterOfSearchRecord.handle(searchRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
