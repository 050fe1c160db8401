/*
 * The concrete Room database for the recorded_route table: it creates and checks that one table,
 * builds its DAO when first asked, and tracks changes to the table. Room calls createOpenHelper
 * when the database is built, and the RoomOpenHelper callback then creates the table in a new
 * file, validates the schema on every open and stores the opened handle on this instance. The
 * CREATE statement, the validation columns and the RecordedRouteTable entity must all agree on
 * names, types and nullability.
 */
package com.melvetro.scompass.map.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.recording.dao.RecordedRouteDao;
import app.recording.dao.RecordedRouteDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecordedRouteDatabase_Impl extends RecordedRouteDatabase {
  /**
   * volatile so that the unlocked read in recordedRouteDao sees a fully built DAO from any thread.
   */
  private volatile RecordedRouteDao recordedRouteDaoInstance;

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through the database object rather than _db, so the invalidation
      // tracker learns of the delete when it ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recorded_route`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM come after the transaction has ended because VACUUM cannot run
      // inside one; the inTransaction check skips it while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    _result.put(RecordedRouteDao.class, RecordedRouteDaoImpl.getRequiredConverters());
    return _result;
  }

  @Override
  public RecordedRouteDao recordedRouteDao() {
    // The first check runs without the lock; the second, inside it, makes sure two threads that
    // both saw null still build only one DAO.
    if (recordedRouteDaoInstance != null) {
      return recordedRouteDaoInstance;
    } else {
      synchronized(this) {
        if(recordedRouteDaoInstance == null) {
          recordedRouteDaoInstance = new RecordedRouteDaoImpl(this);
        }
        return recordedRouteDaoInstance;
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate(1) is schema version 1; a higher version needs a migration or a destructive
    // fallback, and the latter runs dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // These columns are what onValidateSchema expects to read back, so any change here must be
        // made there as well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recorded_route` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `endTime` INTEGER NOT NULL, `isPlanRoute` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `liveStatus` INTEGER NOT NULL, `mileage` REAL NOT NULL, `name` TEXT, `rId` INTEGER NOT NULL, `syncId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `uuid` TEXT, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with id 42 stores the identity hash, which must equal the first hash passed to
        // RoomOpenHelper below; if they differ on open, Room refuses the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd02aa811259fa5a5f608f91a24957148')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `recorded_route`");
        // mCallbacks holds the callbacks added when the database was built and may be null if none
        // were.
        if (RecordedRouteDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RecordedRouteDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RecordedRouteDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (RecordedRouteDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RecordedRouteDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RecordedRouteDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The handle is stored first, because the tracker set up next and the callbacks after it
        // work on this database.
        RecordedRouteDatabase_Impl.this.mDatabase = _db;
        RecordedRouteDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (RecordedRouteDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RecordedRouteDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RecordedRouteDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration; this schema has no such
        // tables, so none are found.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRecordedRoute = new HashMap<String, TableInfo.Column>(16);
        // The arguments are name, type, not-null, primary-key position (1 for id and 0 for the
        // rest), default value and where the definition came from.
        _columnsRecordedRoute.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecordedRoute.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsRecordedRoute.put("isPlanRoute", new TableInfo.Column("isPlanRoute", "INTEGER", true, 0, null, 1));
        _columnsRecordedRoute.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, 1));
        _columnsRecordedRoute.put("liveStatus", new TableInfo.Column("liveStatus", "INTEGER", true, 0, null, 1));
        _columnsRecordedRoute.put("mileage", new TableInfo.Column("mileage", "REAL", true, 0, null, 1));
        _columnsRecordedRoute.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsRecordedRoute.put("rId", new TableInfo.Column("rId", "INTEGER", true, 0, null, 1));
        _columnsRecordedRoute.put("syncId", new TableInfo.Column("syncId", "INTEGER", true, 0, null, 1));
        _columnsRecordedRoute.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsRecordedRoute.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
        _columnsRecordedRoute.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, 1));
        _columnsRecordedRoute.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, 1));
        _columnsRecordedRoute.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, 1));
        _columnsRecordedRoute.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, 1));
        _columnsRecordedRoute.put("extra5", new TableInfo.Column("extra5", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordedRoute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordedRoute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordedRoute = new TableInfo("recorded_route", _columnsRecordedRoute, _foreignKeysRecordedRoute, _indicesRecordedRoute);
        // Reads the table as it exists in the file; a missing table or any difference in columns,
        // keys or indices fails validation, and the message shows both versions.
        final TableInfo _existingRecordedRoute = TableInfo.read(_db, "recorded_route");
        if (!_infoRecordedRoute.equals(_existingRecordedRoute)) {
          return new RoomOpenHelper.ValidationResult(false, "recorded_route(com.melvetro.scompass.map.database_entity.RecordedRouteTable).\n"
                  + " Expected:\n" + _infoRecordedRoute + "\n"
                  + " Found:\n" + _existingRecordedRoute);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }
    }, "d02aa811259fa5a5f608f91a24957148", "1fd02d6622d5b823fc1e12c8f35f4a7a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory chosen when the database was built opens the file named config.name, and a null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only recorded_route is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recorded_route");
  }
}
