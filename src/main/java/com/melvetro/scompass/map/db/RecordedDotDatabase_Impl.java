/*
 * Backs the recorded-dot Room database, which has the single table `recorded_dot`.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates the table in a new file, checks
 * an existing file's columns against the expected list, and on each open stores the connection and
 * starts invalidation tracking before user callbacks run. The DAO is built lazily and shared by
 * all callers. clearAllTables empties the table and compacts the file, and the tracker from
 * createInvalidationTracker watches only this table.
 */
package com.melvetro.scompass.map.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.recording.dao.RecordedDotDao;
import app.recording.dao.RecordedDotDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecordedDotDatabase_Impl extends RecordedDotDatabase {
  /**
   * Holds the lazily created DAO. It is volatile so the unlocked read in recordedDotDao never sees
   * a partly constructed instance.
   */
  private volatile RecordedDotDao recordedDotDaoInstance;

  /**
   * Deletes all rows of `recorded_dot`, then checkpoints and vacuums the file. The guard first
   * rejects main-thread calls unless the builder allowed main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the DELETE throws, the transaction is never marked successful, so endTransaction in the
      // finally block rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recorded_dot`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs only after endTransaction, so the committed delete is flushed from the
      // write-ahead log into the main file. The result cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller wrapped this call in its own
      // transaction, inTransaction is still true here and the vacuum is skipped instead of
      // throwing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    _result.put(RecordedDotDao.class, RecordedDotDaoImpl.getRequiredConverters());
    return _result;
  }

  /**
   * Uses double-checked locking. After the first call, the unlocked read returns the cached DAO,
   * and the recheck inside the lock stops two racing threads from building separate
   * RecordedDotDaoImpl objects.
   */
  @Override
  public RecordedDotDao recordedDotDao() {
    if (recordedDotDaoInstance != null) {
      return recordedDotDaoInstance;
    } else {
      synchronized(this) {
        if(recordedDotDaoInstance == null) {
          recordedDotDaoInstance = new RecordedDotDaoImpl(this);
        }
        return recordedDotDaoInstance;
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Must stay in step with onValidateSchema: 19 columns, with id an auto-incremented primary
        // key, REAL and INTEGER columns NOT NULL, and TEXT columns nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recorded_dot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `asl` REAL NOT NULL, `audio` TEXT, `des` TEXT, `img` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `pickPid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `rId` INTEGER NOT NULL, `recordingTableId` INTEGER NOT NULL, `road` INTEGER NOT NULL, `time` INTEGER NOT NULL, `totalMileage` REAL NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The id 42 row stores the identity hash. It matches the first hash string passed to
        // RoomOpenHelper, which is how later opens recognise this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9f755edb7844fc237864d479286fd2d9')");
      }

      // Called for destructive migration. The table is dropped, then each registered callback gets
      // onDestructiveMigration; the loop is skipped if the list is null.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `recorded_dot`");
        if (RecordedDotDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RecordedDotDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RecordedDotDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (RecordedDotDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RecordedDotDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RecordedDotDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker(_db) and the callbacks run.
        RecordedDotDatabase_Impl.this.mDatabase = _db;
        RecordedDotDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (RecordedDotDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RecordedDotDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RecordedDotDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected table and compares it with TableInfo.read of the file. A missing or
      // extra column, or one that differs in type, NOT NULL flag or primary-key position, makes
      // the result invalid, and both descriptions go into the message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Capacity 19 equals the column count. In each Column the fourth argument is the
        // primary-key position, which is 1 only for id, and no column has a default.
        final HashMap<String, TableInfo.Column> _columnsRecordedDot = new HashMap<String, TableInfo.Column>(19);
        _columnsRecordedDot.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecordedDot.put("asl", new TableInfo.Column("asl", "REAL", true, 0, null, 1));
        _columnsRecordedDot.put("audio", new TableInfo.Column("audio", "TEXT", false, 0, null, 1));
        _columnsRecordedDot.put("des", new TableInfo.Column("des", "TEXT", false, 0, null, 1));
        _columnsRecordedDot.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, 1));
        _columnsRecordedDot.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsRecordedDot.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        _columnsRecordedDot.put("pickPid", new TableInfo.Column("pickPid", "INTEGER", true, 0, null, 1));
        _columnsRecordedDot.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
        _columnsRecordedDot.put("rId", new TableInfo.Column("rId", "INTEGER", true, 0, null, 1));
        _columnsRecordedDot.put("recordingTableId", new TableInfo.Column("recordingTableId", "INTEGER", true, 0, null, 1));
        _columnsRecordedDot.put("road", new TableInfo.Column("road", "INTEGER", true, 0, null, 1));
        _columnsRecordedDot.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsRecordedDot.put("totalMileage", new TableInfo.Column("totalMileage", "REAL", true, 0, null, 1));
        _columnsRecordedDot.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, 1));
        _columnsRecordedDot.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, 1));
        _columnsRecordedDot.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, 1));
        _columnsRecordedDot.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, 1));
        _columnsRecordedDot.put("extra5", new TableInfo.Column("extra5", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordedDot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordedDot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordedDot = new TableInfo("recorded_dot", _columnsRecordedDot, _foreignKeysRecordedDot, _indicesRecordedDot);
        final TableInfo _existingRecordedDot = TableInfo.read(_db, "recorded_dot");
        // Example: if `img` had been created NOT NULL, the read-back column has notNull true, so
        // equals fails and the message prints Expected and then Found.
        if (!_infoRecordedDot.equals(_existingRecordedDot)) {
          return new RoomOpenHelper.ValidationResult(false, "recorded_dot(com.melvetro.scompass.map.database_entity.RecordedDotTable).\n"
                  + " Expected:\n" + _infoRecordedDot + "\n"
                  + " Found:\n" + _existingRecordedDot);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }
    }, "9f755edb7844fc237864d479286fd2d9", "24b15683fd2f2e74b39bd42e6076b9c9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Observers are notified for `recorded_dot` only. The empty maps mean no shadow tables or views
   * map onto it.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recorded_dot");
  }
}
