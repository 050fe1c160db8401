/*
 * Backs the recorded-path Room database, which has the single table `recorded_path`.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates the table for a new file and
 * compares an existing file's columns with the expected 15. On each open it records the
 * connection, initialises invalidation tracking and then runs user callbacks. The DAO is built
 * lazily and shared, and clearAllTables empties the table and compacts the file.
 */
package com.melvetro.scompass.map.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.recording.dao.RecordedPathDao;
import app.recording.dao.RecordedPathDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecordedPathDatabase_Impl extends RecordedPathDatabase {
  /**
   * Caches the DAO. Being volatile makes the fast-path read in recordedPathDao see a fully
   * published instance.
   */
  private volatile RecordedPathDao recordedPathDaoInstance;

  /**
   * Empties `recorded_path` and compacts the file. A call on the main thread fails at the guard
   * unless main-thread queries were allowed.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the DELETE throws, the transaction is never marked successful, so endTransaction rolls
      // it back and the finally steps still run.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recorded_path`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing after the commit moves the committed delete from the write-ahead log into
      // the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction opened
      // by the caller is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lets Room verify, when the database is built, that every converter RecordedPathDaoImpl needs
    // was registered.
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    _result.put(RecordedPathDao.class, RecordedPathDaoImpl.getRequiredConverters());
    return _result;
  }

  /**
   * Keeps one DAO per database object. The second null check under the lock stops two threads that
   * both saw null from creating two RecordedPathDaoImpl instances.
   */
  @Override
  public RecordedPathDao recordedPathDao() {
    if (recordedPathDaoInstance != null) {
      return recordedPathDaoInstance;
    } else {
      synchronized(this) {
        if(recordedPathDaoInstance == null) {
          recordedPathDaoInstance = new RecordedPathDaoImpl(this);
        }
        return recordedPathDaoInstance;
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate(1) carries schema version 1 to match the @Database annotation. The first hash
    // string after the delegate equals the one createAllTables stores in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Numeric columns are NOT NULL and TEXT columns are nullable. This statement and
        // onValidateSchema must describe the same 15 columns, or validation reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recorded_path` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `asl` REAL NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `rid` INTEGER NOT NULL, `recordingTableId` INTEGER NOT NULL, `speed` REAL NOT NULL, `time` INTEGER NOT NULL, `totalMileage` REAL NOT NULL, `uuid` TEXT, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e381a882917938ddfb80ee884022c18')");
      }

      // Handles destructive migration by dropping the table and then notifying each registered
      // callback. A null callback list skips the loop.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `recorded_path`");
        if (RecordedPathDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RecordedPathDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RecordedPathDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (RecordedPathDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RecordedPathDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RecordedPathDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the connection first, then initialises invalidation tracking, then runs callbacks,
      // so the callbacks already find both in place.
      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        RecordedPathDatabase_Impl.this.mDatabase = _db;
        RecordedPathDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (RecordedPathDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RecordedPathDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RecordedPathDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Returns invalid, with both table descriptions, when TableInfo.equals finds any difference
      // in columns, their types, NOT NULL flags or primary-key positions, foreign keys or indices.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Capacity 15 matches the column count. Only id has primary-key position 1; the other
        // columns use 0, and none has a default value.
        final HashMap<String, TableInfo.Column> _columnsRecordedPath = new HashMap<String, TableInfo.Column>(15);
        _columnsRecordedPath.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecordedPath.put("asl", new TableInfo.Column("asl", "REAL", true, 0, null, 1));
        _columnsRecordedPath.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsRecordedPath.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        _columnsRecordedPath.put("rid", new TableInfo.Column("rid", "INTEGER", true, 0, null, 1));
        _columnsRecordedPath.put("recordingTableId", new TableInfo.Column("recordingTableId", "INTEGER", true, 0, null, 1));
        _columnsRecordedPath.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, 1));
        _columnsRecordedPath.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsRecordedPath.put("totalMileage", new TableInfo.Column("totalMileage", "REAL", true, 0, null, 1));
        _columnsRecordedPath.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
        _columnsRecordedPath.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, 1));
        _columnsRecordedPath.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, 1));
        _columnsRecordedPath.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, 1));
        _columnsRecordedPath.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, 1));
        _columnsRecordedPath.put("extra5", new TableInfo.Column("extra5", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordedPath = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordedPath = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordedPath = new TableInfo("recorded_path", _columnsRecordedPath, _foreignKeysRecordedPath, _indicesRecordedPath);
        final TableInfo _existingRecordedPath = TableInfo.read(_db, "recorded_path");
        // Example: a file where `speed` was created as INTEGER reads back with that type, so
        // equals is false and the message shows the expected REAL column beside the found INTEGER
        // one.
        if (!_infoRecordedPath.equals(_existingRecordedPath)) {
          return new RoomOpenHelper.ValidationResult(false, "recorded_path(com.melvetro.scompass.map.database_entity.RecordedPathTable).\n"
                  + " Expected:\n" + _infoRecordedPath + "\n"
                  + " Found:\n" + _existingRecordedPath);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }
    }, "2e381a882917938ddfb80ee884022c18", "b1c5ea2df8b6d00a9d793bd561b603bc");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Only `recorded_path` is tracked. The empty maps mean no shadow tables or views feed into it.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recorded_path");
  }
}
