package app.recording.dao;

import a.c0.a.g_2;
import a.z.m1;
import a.z.p2;
import a.z.v2;
import a.z.e3.b_2;
import a.z.e3.c_2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.melvetro.scompass.map.database_entity.RecordingPathTable;

import e.a.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordingPathDaoImpl extends RecordingPathDao {

  private final RoomDatabase __db;

  private final m1<RecordingPathTable> __insertionAdapterOfRecordingPathTable;

  private final v2 __preparedStmtOfDeleteAll;

  public RecordingPathDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordingPathTable = new m1<RecordingPathTable>(__db) {
      @Override
      public String d() {
        // This table has only seven columns and no uuid or extras. nullif turns an id of 0 into
        // NULL so 0 never becomes a key, and OR REPLACE overwrites any row with the same id.
        return "INSERT OR REPLACE INTO `recording_path` (`id`,`asl`,`lat`,`lng`,`speed`,`time`,`totalMileage`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void g(g_2 stmt, RecordingPathTable value) {
        stmt.g(1, value.getId());
        stmt.f(2, value.getAsl());
        stmt.f(3, value.getLat());
        stmt.f(4, value.getLng());
        stmt.f(5, value.getSpeed());
        stmt.g(6, value.getTime());
        stmt.f(7, value.getTotalMileage());
      }
    };
    this.__preparedStmtOfDeleteAll = new v2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM recording_path";
        return _query;
      }
    };
  }

  @Override
  public void insert(RecordingPathTable pathTable) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfRecordingPathTable.i(pathTable);
      __db.I();
    } finally {
      __db.i();
    }
  }

  @Override
  public a_2 deleteAllAsync() {
    // Unlike deleteAll, nothing happens until call() runs, and __db.b() is not called.
    return a_2.S(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final g_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.c();
        try {
          _stmt.Z();
          __db.I();
          return null;
        } finally {
          __db.i();
          __preparedStmtOfDeleteAll.f(_stmt);
        }
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.b();
    final g_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.Z();
      __db.I();
    } finally {
      __db.i();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public RecordingPathTable getLatest() {
    // DESC with LIMIT 1 picks the row with the largest id.
    final String _sql = "SELECT * from recording_path ORDER BY id DESC LIMIT 1";
    final p2 _statement = p2.V(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.d(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfAsl = b_2.e(_cursor, "asl");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLng = b_2.e(_cursor, "lng");
      final int _cursorIndexOfSpeed = b_2.e(_cursor, "speed");
      final int _cursorIndexOfTime = b_2.e(_cursor, "time");
      final int _cursorIndexOfTotalMileage = b_2.e(_cursor, "totalMileage");
      final RecordingPathTable _result;
      // moveToFirst fails on an empty table, so the method returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        _result = new RecordingPathTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final double _tmpAsl;
        _tmpAsl = _cursor.getDouble(_cursorIndexOfAsl);
        _result.setAsl(_tmpAsl);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _result.setSpeed(_tmpSpeed);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final float _tmpTotalMileage;
        // totalMileage is read as float, so it has float precision even though it was bound like
        // the doubles.
        _tmpTotalMileage = _cursor.getFloat(_cursorIndexOfTotalMileage);
        _result.setTotalMileage(_tmpTotalMileage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.m1();
    }
  }

  @Override
  public List<RecordingPathTable> getAll() {
    // ASC orders rows by id. An empty table returns an empty list.
    final String _sql = "SELECT * FROM recording_path ORDER BY id ASC";
    final p2 _statement = p2.V(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.d(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfAsl = b_2.e(_cursor, "asl");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLng = b_2.e(_cursor, "lng");
      final int _cursorIndexOfSpeed = b_2.e(_cursor, "speed");
      final int _cursorIndexOfTime = b_2.e(_cursor, "time");
      final int _cursorIndexOfTotalMileage = b_2.e(_cursor, "totalMileage");
      final List<RecordingPathTable> _result = new ArrayList<RecordingPathTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecordingPathTable _item;
        _item = new RecordingPathTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final double _tmpAsl;
        _tmpAsl = _cursor.getDouble(_cursorIndexOfAsl);
        _item.setAsl(_tmpAsl);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final float _tmpTotalMileage;
        _tmpTotalMileage = _cursor.getFloat(_cursorIndexOfTotalMileage);
        _item.setTotalMileage(_tmpTotalMileage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.m1();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
