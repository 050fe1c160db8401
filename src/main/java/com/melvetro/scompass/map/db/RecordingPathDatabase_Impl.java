/*
 * The concrete Room database for recording_path, one row per stored point with its position,
 * altitude, speed, time and running mileage. Room builds the open helper through createOpenHelper,
 * and its callback creates the table in a new file, checks the schema each time the file opens and
 * publishes the handle; after that, the DAO and the invalidation tracker work against that handle.
 * The CREATE statement, the checked columns and RecordingPathTable must stay in step.
 */
package com.melvetro.scompass.map.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.recording.dao.RecordingPathDao;
import app.recording.dao.RecordingPathDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecordingPathDatabase_Impl extends RecordingPathDatabase {
  /**
   * volatile because getRecordingPathDao reads it without a lock first.
   */
  private volatile RecordingPathDao recordingPathDaoInstance;

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the database object's transaction methods makes observers of recording_path
      // hear about the wipe.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recording_path`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // VACUUM is illegal inside a transaction, so it runs only after endTransaction and only if
      // no enclosing transaction remains; the full checkpoint first moves any WAL pages into the
      // main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    _result.put(RecordingPathDao.class, RecordingPathDaoImpl.getRequiredConverters());
    return _result;
  }

  @Override
  public RecordingPathDao getRecordingPathDao() {
    // Double-checked: the unlocked test returns quickly once built, and the locked test stops a
    // second thread from creating another instance.
    if (recordingPathDaoInstance != null) {
      return recordingPathDaoInstance;
    } else {
      synchronized(this) {
        if(recordingPathDaoInstance == null) {
          recordingPathDaoInstance = new RecordingPathDaoImpl(this);
        }
        return recordingPathDaoInstance;
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 1; the two strings after the delegate are the identity hash and the legacy
    // hash, and the first must match the value written to room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Every column except id is NOT NULL, which onValidateSchema mirrors with true for each
        // one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recording_path` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `asl` REAL NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `speed` REAL NOT NULL, `time` INTEGER NOT NULL, `totalMileage` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0df4e61cb95facb6a98dca6396123d52')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `recording_path`");
        // Observers added through the builder are told of a destructive migration after the table
        // is dropped; the list may be null.
        if (RecordingPathDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RecordingPathDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RecordingPathDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (RecordingPathDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RecordingPathDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RecordingPathDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The handle must be set before the invalidation tracker is initialised, since the tracker
        // installs its state on this same database.
        RecordingPathDatabase_Impl.this.mDatabase = _db;
        RecordingPathDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (RecordingPathDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RecordingPathDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RecordingPathDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Clears any full-text-search sync triggers before migrating; with no such tables here it
        // finds nothing to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRecordingPath = new HashMap<String, TableInfo.Column>(7);
        // id is primary-key position 1, and every other column is 0; all seven columns are
        // not-null.
        _columnsRecordingPath.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecordingPath.put("asl", new TableInfo.Column("asl", "REAL", true, 0, null, 1));
        _columnsRecordingPath.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsRecordingPath.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        _columnsRecordingPath.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, 1));
        _columnsRecordingPath.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsRecordingPath.put("totalMileage", new TableInfo.Column("totalMileage", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordingPath = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordingPath = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordingPath = new TableInfo("recording_path", _columnsRecordingPath, _foreignKeysRecordingPath, _indicesRecordingPath);
        // A file whose recording_path differs in any column, key or index fails here, and the
        // message lists the expected and the found layout.
        final TableInfo _existingRecordingPath = TableInfo.read(_db, "recording_path");
        if (!_infoRecordingPath.equals(_existingRecordingPath)) {
          return new RoomOpenHelper.ValidationResult(false, "recording_path(com.melvetro.scompass.map.database_entity.RecordingPathTable).\n"
                  + " Expected:\n" + _infoRecordingPath + "\n"
                  + " Found:\n" + _existingRecordingPath);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }
    }, "0df4e61cb95facb6a98dca6396123d52", "1f68622c455ecfb174fd376484d8feb9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // Opens the file under config.name through the factory chosen at build time; a null name keeps
    // the database in memory.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Watches recording_path only, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recording_path");
  }
}
