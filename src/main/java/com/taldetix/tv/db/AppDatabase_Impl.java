/*
 * Supplies the schema and plumbing for AppDatabase. createOpenHelper builds an open helper whose
 * delegate creates, drops and validates the video_record and record_search tables. It also wires
 * the opened database into the invalidation tracker. clearAllTables empties both tables in one
 * transaction and then compacts the file. The two DAO accessors create their implementations once,
 * on first use, and share them.
 */
package com.taldetix.tv.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.taldetix.tv.db.dao.SearchRecordDao;
import com.taldetix.tv.db.dao.SearchRecordDao_Impl;
import com.taldetix.tv.db.dao.VideoRecordDao;
import com.taldetix.tv.db.dao.VideoRecordDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, created on first call to videoRecordDao. Being volatile lets the unlocked null
   * check see an instance another thread stored under the lock.
   */
  private volatile VideoRecordDao _videoRecordDao;

  private volatile SearchRecordDao _searchRecordDao;

  /**
   * Room calls this when it sets up the database. It wraps the schema delegate in a RoomOpenHelper
   * and asks the configured factory for a SQLite helper that uses it as its callback.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version and must equal the version in the @Database annotation, or the
    // opened file would be treated as needing migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Primitive fields map to INTEGER NOT NULL columns, and nullable reference fields map to
        // plain TEXT. onValidateSchema expects exactly these types and null rules.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currTime` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL, `updateTime` TEXT, `videoId` TEXT, `videoDramaId` INTEGER NOT NULL, `videoUrl` TEXT, `videoName` TEXT, `videoType` INTEGER NOT NULL, `videoSession` INTEGER NOT NULL, `videoPart` INTEGER NOT NULL, `videoCover` TEXT, `videoDetail` TEXT, `videoJson` TEXT, `videoExt` TEXT, `videoAcotrs` TEXT, `sourceCn` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `record_search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `videoName` TEXT, `updateTime` INTEGER NOT NULL)");
        // The master table keeps one row with the schema's identity hash. On later opens Room
        // compares this stored value with the hash passed to RoomOpenHelper to detect a changed
        // schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1c2a4e0b9d8c7e5a3f1d2b4c6e8a0f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity tables are dropped here; the master table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `video_record`");
        _db.execSQL("DROP TABLE IF EXISTS `record_search`");
        // Registered callbacks are told the data was wiped, in registration order. With none
        // registered the list is null and the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created, after createAllTables, so callbacks see the
        // tables already present.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored and the tracker set up before user callbacks run, so queries
        // or observers started from onOpen find a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before a migration changes tables. This schema has no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds on disk. For example, a file whose video_record lacks sourceCn reads back 16 columns
      // against the expected 17. That fails equals and returns an invalid result naming both
      // shapes.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsVideoRecord = new HashMap<String, TableInfo.Column>(17);
        // In TableInfo.Column, true means NOT NULL and the 1 marks id as the first primary key
        // column; 0 means not part of the key.
        _columnsVideoRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("currTime", new TableInfo.Column("currTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("videoDramaId", new TableInfo.Column("videoDramaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("videoType", new TableInfo.Column("videoType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("videoSession", new TableInfo.Column("videoSession", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("videoPart", new TableInfo.Column("videoPart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("videoCover", new TableInfo.Column("videoCover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("videoDetail", new TableInfo.Column("videoDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("videoJson", new TableInfo.Column("videoJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("videoExt", new TableInfo.Column("videoExt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("videoAcotrs", new TableInfo.Column("videoAcotrs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("sourceCn", new TableInfo.Column("sourceCn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoRecord = new TableInfo("video_record", _columnsVideoRecord, _foreignKeysVideoRecord, _indicesVideoRecord);
        final TableInfo _existingVideoRecord = TableInfo.read(_db, "video_record");
        // Checks stop at the first table that differs, so the message describes only that table.
        if (! _infoVideoRecord.equals(_existingVideoRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "video_record(com.taldetix.tv.db.bean.VideoRecord).\n"
                  + " Expected:\n" + _infoVideoRecord + "\n"
                  + " Found:\n" + _existingVideoRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsRecordSearch = new HashMap<String, TableInfo.Column>(4);
        _columnsRecordSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordSearch.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordSearch.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordSearch.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordSearch = new TableInfo("record_search", _columnsRecordSearch, _foreignKeysRecordSearch, _indicesRecordSearch);
        final TableInfo _existingRecordSearch = TableInfo.read(_db, "record_search");
        if (! _infoRecordSearch.equals(_existingRecordSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "record_search(com.taldetix.tv.db.bean.SearchRecord).\n"
                  + " Expected:\n" + _infoRecordSearch + "\n"
                  + " Found:\n" + _existingRecordSearch);
        }
        // Reached only when both tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6f1c2a4e0b9d8c7e5a3f1d2b4c6e8a0f", "2b8e6d4c0a9f7e5d3c1b9a8f6e4d2c0b");
    // The file name comes from the configuration, that is the name given to Room.databaseBuilder,
    // and the callback set here is what runs the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and the tracker watches only
    // the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_record","record_search");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes, checkpoint and VACUUM block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so a failure in the second rolls back the first as
      // well.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `video_record`");
      _db.execSQL("DELETE FROM `record_search`");
      super.setTransactionSuccessful();
    } finally {
      // This runs even when a delete throws: endTransaction commits or rolls back, then the WAL
      // checkpoint and VACUUM reclaim space.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still has an
      // outer transaction open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO needs a type converter, so each maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideoRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SearchRecordDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist for this version-1 schema.
    return Arrays.asList();
  }

  @Override
  public VideoRecordDao videoRecordDao() {
    // Fast path without locking once the DAO exists. The locked block re-checks so that only one
    // instance is created when two threads arrive together.
    if (_videoRecordDao != null) {
      return _videoRecordDao;
    } else {
      synchronized(this) {
        if(_videoRecordDao == null) {
          _videoRecordDao = new VideoRecordDao_Impl(this);
        }
        return _videoRecordDao;
      }
    }
  }

  @Override
  public SearchRecordDao searchRecordDao() {
    // Same lazy, locked, single creation as videoRecordDao, here for the search history DAO.
    if (_searchRecordDao != null) {
      return _searchRecordDao;
    } else {
      synchronized(this) {
        if(_searchRecordDao == null) {
          _searchRecordDao = new SearchRecordDao_Impl(this);
        }
        return _searchRecordDao;
      }
    }
  }
}
