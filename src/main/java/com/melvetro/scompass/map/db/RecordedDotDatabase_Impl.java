package com.melvetro.scompass.map.db;

import a.z.e3.h_2;
import a.z.f1;
import a.z.o2;
import a.z.x1;

import app.recording.dao.RecordedDotDao;
import app.recording.data.map.dao.RecordedDotDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements RecordedDotDatabase for the single table recorded_dot, which every SQL string and
 * check below names identically.
 */
public final class RecordedDotDatabase_Impl extends RecordedDotDatabase {
  /**
   * Volatile so that the unlocked read in recordedDotDao() never sees a half-built DAO.
   */
  private volatile RecordedDotDao recordedDotDaoInstance;

  @Override
  public void d() {
    super.a();
    final a.c0.a.b_2 _db = super.m().m0();
    try {
      super.c();
      // This removes rows, but sqlite_sequence keeps the AUTOINCREMENT counter, so new ids
      // continue past the old maximum.
      _db.s("DELETE FROM `recorded_dot`");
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
    _result.put(RecordedDotDao.class, RecordedDotDao_Impl.getRequiredConverters());
    return _result;
  }

  @Override
  public RecordedDotDao recordedDotDao() {
    // Unlocked fast path. The second null check under the lock stops two threads from each
    // building a DAO.
    if (recordedDotDaoInstance != null) {
      return recordedDotDaoInstance;
    } else {
      synchronized(this) {
        if(recordedDotDaoInstance == null) {
          recordedDotDaoInstance = new RecordedDotDao_Impl(this);
        }
        return recordedDotDaoInstance;
      }
    }
  }

  @Override
  public a.c0.a.c_2 h(final f1 config) {
    final o2 _openCallback = new o2(config, new o2.a_2(1) {
      @Override
      public void a(final a.c0.a.b_2 _db) {
        _db.s("CREATE TABLE IF NOT EXISTS `recorded_dot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `asl` REAL NOT NULL, `audio` TEXT, `des` TEXT, `img` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `pickPid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `rId` INTEGER NOT NULL, `recordingTableId` INTEGER NOT NULL, `road` INTEGER NOT NULL, `time` INTEGER NOT NULL, `totalMileage` REAL NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT)");
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row 42 holds the identity hash, and INSERT OR REPLACE overwrites it rather
        // than adding a row. The value must equal the first string passed after the callback.
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9f755edb7844fc237864d479286fd2d9')");
      }

      @Override
      public void b(final a.c0.a.b_2 _db) {
        _db.s("DROP TABLE IF EXISTS `recorded_dot`");
        if (RecordedDotDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = RecordedDotDatabase_Impl.this.h.size(); _i < _size; _i++) {
            RecordedDotDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(final a.c0.a.b_2 _db) {
        if (RecordedDotDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = RecordedDotDatabase_Impl.this.h.size(); _i < _size; _i++) {
            RecordedDotDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(final a.c0.a.b_2 _db) {
        // a_5 is set before w(_db) and the callbacks run.
        RecordedDotDatabase_Impl.this.a_5 = _db;
        RecordedDotDatabase_Impl.this.w(_db);
        if (RecordedDotDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = RecordedDotDatabase_Impl.this.h.size(); _i < _size; _i++) {
            RecordedDotDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void f(final a.c0.a.b_2 _db) {
        a.z.e3.c_2.b(_db);
      }

      @Override
      public o2.b_2 g(final a.c0.a.b_2 _db) {
        // The capacity of 19 is the column count. Each entry mirrors the CREATE statement: the
        // boolean is true exactly where a column is NOT NULL, and only id has 1 after it, matching
        // its PRIMARY KEY.
        final HashMap<String, h_2.a_2> _columnsRecordedDot = new HashMap<String, h_2.a_2>(19);
        _columnsRecordedDot.put("id", new h_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsRecordedDot.put("asl", new h_2.a_2("asl", "REAL", true, 0, null, 1));
        _columnsRecordedDot.put("audio", new h_2.a_2("audio", "TEXT", false, 0, null, 1));
        _columnsRecordedDot.put("des", new h_2.a_2("des", "TEXT", false, 0, null, 1));
        _columnsRecordedDot.put("img", new h_2.a_2("img", "TEXT", false, 0, null, 1));
        _columnsRecordedDot.put("lat", new h_2.a_2("lat", "REAL", true, 0, null, 1));
        _columnsRecordedDot.put("lng", new h_2.a_2("lng", "REAL", true, 0, null, 1));
        _columnsRecordedDot.put("pickPid", new h_2.a_2("pickPid", "INTEGER", true, 0, null, 1));
        _columnsRecordedDot.put("pid", new h_2.a_2("pid", "INTEGER", true, 0, null, 1));
        _columnsRecordedDot.put("rId", new h_2.a_2("rId", "INTEGER", true, 0, null, 1));
        _columnsRecordedDot.put("recordingTableId", new h_2.a_2("recordingTableId", "INTEGER", true, 0, null, 1));
        _columnsRecordedDot.put("road", new h_2.a_2("road", "INTEGER", true, 0, null, 1));
        _columnsRecordedDot.put("time", new h_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsRecordedDot.put("totalMileage", new h_2.a_2("totalMileage", "REAL", true, 0, null, 1));
        _columnsRecordedDot.put("extra1", new h_2.a_2("extra1", "TEXT", false, 0, null, 1));
        _columnsRecordedDot.put("extra2", new h_2.a_2("extra2", "TEXT", false, 0, null, 1));
        _columnsRecordedDot.put("extra3", new h_2.a_2("extra3", "TEXT", false, 0, null, 1));
        _columnsRecordedDot.put("extra4", new h_2.a_2("extra4", "TEXT", false, 0, null, 1));
        _columnsRecordedDot.put("extra5", new h_2.a_2("extra5", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected, so adding either to the real table makes the
        // comparison below fail.
        final HashSet<h_2.b_2> _foreignKeysRecordedDot = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesRecordedDot = new HashSet<h_2.d_2>(0);
        final h_2 _infoRecordedDot = new h_2("recorded_dot", _columnsRecordedDot, _foreignKeysRecordedDot, _indicesRecordedDot);
        final h_2 _existingRecordedDot = h_2.a(_db, "recorded_dot");
        // A mismatch is only reported and nothing is altered; the message prints the expected and
        // found descriptions together.
        if (!_infoRecordedDot.equals(_existingRecordedDot)) {
          return new o2.b_2(false, "recorded_dot(com.melvetro.scompass.map.database_entity.RecordedDotTable).\n"
                  + " Expected:\n" + _infoRecordedDot + "\n"
                  + " Found:\n" + _existingRecordedDot);
        }
        return new o2.b_2(true, null);
      }

      @Override
      public void e(final a.c0.a.b_2 _db) {
      }
    }, "9f755edb7844fc237864d479286fd2d9", "24b15683fd2f2e74b39bd42e6076b9c9");
    final a.c0.a.c_2.b_2 _sqliteConfig = a.c0.a.c_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final a.c0.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public x1 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new x1(this, _shadowTablesMap, _viewTables, "recorded_dot");
  }
}
