package com.melvetro.scompass.map.db;

import a.z.e3.h_2;
import a.z.f1;
import a.z.o2;
import a.z.x1;

import app.recording.dao.RecordedPathDao;
import app.recording.data.map.dao.RecordedPathDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements RecordedPathDatabase for the single table recorded_path, which every SQL string and
 * check below names identically.
 */
public final class RecordedPathDatabase_Impl extends RecordedPathDatabase {
  /**
   * Volatile so that the unlocked read in recordedPathDao() never sees a half-built DAO.
   */
  private volatile RecordedPathDao recordedPathDaoInstance;

  @Override
  public void d() {
    super.a();
    final a.c0.a.b_2 _db = super.m().m0();
    try {
      super.c();
      // This removes rows, but sqlite_sequence keeps the AUTOINCREMENT counter, so new ids
      // continue past the old maximum.
      _db.s("DELETE FROM `recorded_path`");
      super.I();
    } finally {
      super.i();
      _db.o0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.M0()) {
        _db.s("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> o() {
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    _result.put(RecordedPathDao.class, RecordedPathDao_Impl.getRequiredConverters());
    return _result;
  }

  @Override
  public RecordedPathDao recordedPathDao() {
    // Unlocked fast path. The second null check under the lock stops two threads from each
    // building a DAO.
    if (recordedPathDaoInstance != null) {
      return recordedPathDaoInstance;
    } else {
      synchronized(this) {
        if(recordedPathDaoInstance == null) {
          recordedPathDaoInstance = new RecordedPathDao_Impl(this);
        }
        return recordedPathDaoInstance;
      }
    }
  }

  @Override
  public a.c0.a.c_2 h(final f1 config) {
    final o2 _openCallback = new o2(config, new o2.a_2(1) {
      @Override
      public void a(final a.c0.a.b_2 _db) {
        _db.s("CREATE TABLE IF NOT EXISTS `recorded_path` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `asl` REAL NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `rid` INTEGER NOT NULL, `recordingTableId` INTEGER NOT NULL, `speed` REAL NOT NULL, `time` INTEGER NOT NULL, `totalMileage` REAL NOT NULL, `uuid` TEXT, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT)");
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row 42 holds the identity hash, and INSERT OR REPLACE overwrites it rather
        // than adding a row. The value must equal the first string passed after the callback.
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e381a882917938ddfb80ee884022c18')");
      }

      @Override
      public void b(final a.c0.a.b_2 _db) {
        _db.s("DROP TABLE IF EXISTS `recorded_path`");
        if (RecordedPathDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = RecordedPathDatabase_Impl.this.h.size(); _i < _size; _i++) {
            RecordedPathDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(final a.c0.a.b_2 _db) {
        if (RecordedPathDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = RecordedPathDatabase_Impl.this.h.size(); _i < _size; _i++) {
            RecordedPathDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(final a.c0.a.b_2 _db) {
        RecordedPathDatabase_Impl.this.a_5 = _db;
        RecordedPathDatabase_Impl.this.w(_db);
        if (RecordedPathDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = RecordedPathDatabase_Impl.this.h.size(); _i < _size; _i++) {
            RecordedPathDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void f(final a.c0.a.b_2 _db) {
        a.z.e3.c_2.b(_db);
      }

      @Override
      public o2.b_2 g(final a.c0.a.b_2 _db) {
        // The capacity of 15 is the column count. Each boolean is true exactly where the CREATE
        // statement says NOT NULL, and only id has 1 after it.
        final HashMap<String, h_2.a_2> _columnsRecordedPath = new HashMap<String, h_2.a_2>(15);
        _columnsRecordedPath.put("id", new h_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsRecordedPath.put("asl", new h_2.a_2("asl", "REAL", true, 0, null, 1));
        _columnsRecordedPath.put("lat", new h_2.a_2("lat", "REAL", true, 0, null, 1));
        _columnsRecordedPath.put("lng", new h_2.a_2("lng", "REAL", true, 0, null, 1));
        _columnsRecordedPath.put("rid", new h_2.a_2("rid", "INTEGER", true, 0, null, 1));
        _columnsRecordedPath.put("recordingTableId", new h_2.a_2("recordingTableId", "INTEGER", true, 0, null, 1));
        _columnsRecordedPath.put("speed", new h_2.a_2("speed", "REAL", true, 0, null, 1));
        _columnsRecordedPath.put("time", new h_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsRecordedPath.put("totalMileage", new h_2.a_2("totalMileage", "REAL", true, 0, null, 1));
        _columnsRecordedPath.put("uuid", new h_2.a_2("uuid", "TEXT", false, 0, null, 1));
        _columnsRecordedPath.put("extra1", new h_2.a_2("extra1", "TEXT", false, 0, null, 1));
        _columnsRecordedPath.put("extra2", new h_2.a_2("extra2", "TEXT", false, 0, null, 1));
        _columnsRecordedPath.put("extra3", new h_2.a_2("extra3", "TEXT", false, 0, null, 1));
        _columnsRecordedPath.put("extra4", new h_2.a_2("extra4", "TEXT", false, 0, null, 1));
        _columnsRecordedPath.put("extra5", new h_2.a_2("extra5", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected, so adding either to the real table fails the
        // check.
        final HashSet<h_2.b_2> _foreignKeysRecordedPath = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesRecordedPath = new HashSet<h_2.d_2>(0);
        final h_2 _infoRecordedPath = new h_2("recorded_path", _columnsRecordedPath, _foreignKeysRecordedPath, _indicesRecordedPath);
        final h_2 _existingRecordedPath = h_2.a(_db, "recorded_path");
        // A mismatch is only reported and nothing is altered; the message prints the expected and
        // found descriptions together.
        if (!_infoRecordedPath.equals(_existingRecordedPath)) {
          return new o2.b_2(false, "recorded_path(com.melvetro.scompass.map.database_entity.RecordedPathTable).\n"
                  + " Expected:\n" + _infoRecordedPath + "\n"
                  + " Found:\n" + _existingRecordedPath);
        }
        return new o2.b_2(true, null);
      }

      @Override
      public void e(final a.c0.a.b_2 _db) {
      }
    }, "2e381a882917938ddfb80ee884022c18", "b1c5ea2df8b6d00a9d793bd561b603bc");
    final a.c0.a.c_2.b_2 _sqliteConfig = a.c0.a.c_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final a.c0.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public x1 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new x1(this, _shadowTablesMap, _viewTables, "recorded_path");
  }
}
