package app.recording.dao;

import a.z.m1;
import a.z.p2;
import a.z.s2;
import a.z.v2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.melvetro.scompass.map.database_entity.RecordedDotTable;

import e.a.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps RecordedDotTable to the recorded_dot table by hand. Every column list, bind position and
 * read below has to stay in step with the entity's fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordedDotDaoImpl extends RecordedDotDao {
  private final RoomDatabase __db;

  private final m1<RecordedDotTable> __insertionAdapterOfRecordedDotTable;

  private final v2 __preparedStmtOfDeleteById;

  public RecordedDotDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordedDotTable = new m1<RecordedDotTable>(__db) {
      @Override
      public String d() {
        // INSERT OR REPLACE drops any existing row that clashes on a unique constraint, then
        // inserts. nullif(?, 0) sends an id of 0 as NULL, so a dot with id 0 is stored without an
        // explicit id. An id of 42 is written as 42 and replaces a stored row 42 if id is unique.
        return "INSERT OR REPLACE INTO `recorded_dot` (`id`,`asl`,`audio`,`des`,`img`,`lat`,`lng`,`pickPid`,`pid`,`rId`,`recordingTableId`,`road`,`time`,`totalMileage`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(a.c0.a.g_2 stmt,
          RecordedDotTable value) {
        // Bind positions are 1-based and follow the column list above: id is 1, asl is 2, and so
        // on through extra5 at 19. A new column must go into both lists at the same place.
        stmt.g(1, value.getId());
        stmt.f(2, value.getAsl());
        // Each text field is tested for null and routed to F0(index) instead of e(index, value);
        // numeric fields have no such branch.
        if (value.getAudio() == null) {
          stmt.F0(3);
        } else {
          stmt.e(3, value.getAudio());
        }
        if (value.getDes() == null) {
          stmt.F0(4);
        } else {
          stmt.e(4, value.getDes());
        }
        if (value.getImg() == null) {
          stmt.F0(5);
        } else {
          stmt.e(5, value.getImg());
        }
        stmt.f(6, value.getLat());
        stmt.f(7, value.getLng());
        stmt.g(8, value.getPickPid());
        stmt.g(9, value.getPid());
        stmt.g(10, value.getRId());
        stmt.g(11, value.getRecordingTableId());
        stmt.g(12, value.getRoad());
        stmt.g(13, value.getTime());
        stmt.f(14, value.getTotalMileage());
        // The extras are read as public fields, not through getters, unlike the columns before
        // them.
        if (value.extra1 == null) {
          stmt.F0(15);
        } else {
          stmt.e(15, value.extra1);
        }
        if (value.extra2 == null) {
          stmt.F0(16);
        } else {
          stmt.e(16, value.extra2);
        }
        if (value.extra3 == null) {
          stmt.F0(17);
        } else {
          stmt.e(17, value.extra3);
        }
        if (value.extra4 == null) {
          stmt.F0(18);
        } else {
          stmt.e(18, value.extra4);
        }
        if (value.extra5 == null) {
          stmt.F0(19);
        } else {
          stmt.e(19, value.extra5);
        }
      }
    };
    // One reusable statement for deleteById. a() is called on it before each use and f() after.
    this.__preparedStmtOfDeleteById = new v2(__db) {
      @Override
      public String d() {
        return "DELETE FROM recorded_dot where id = ?";
      }
    };
  }

  // This only builds the work. The database is touched when the Callable runs, not when this
  // method returns.
  @Override
  public e.a.a_2 deleteById(final long id) {
    return e.a.a_2.S(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final a.c0.a.g_2 _stmt = __preparedStmtOfDeleteById.a();
        // The id fills the single placeholder. An id with no row matches nothing, which is not an
        // error in SQL.
        _stmt.g(1, id);
        __db.c();
        // The call before try pairs with i() in finally, which runs whether or not Z() throws. I()
        // is reached only after Z() returns. The statement goes through f() in both cases.
        try {
          _stmt.Z();
          __db.I();
          return null;
        } finally {
          __db.i();
          __preparedStmtOfDeleteById.f(_stmt);
        }
      }
    });
  }

  // Read path for one dot, rebuilt from the cursor whenever the Callable runs.
  @Override
  public j_2<RecordedDotTable> observeById(final long id) {
    final String _sql = "SELECT * from recorded_dot where id = ?";
    // The 1 matches the single ? in the SQL. The id is bound once, outside the Callable, so every
    // run queries the same id.
    final p2 _statement = p2.V(_sql, 1);
    int _argIndex = 1;
    _statement.g(_argIndex, id);
    // Lists recorded_dot, the only table this query reads.
    return s2.a(__db, false, new String[]{"recorded_dot"}, new Callable<RecordedDotTable>() {
      @Override
      public RecordedDotTable call() throws Exception {
        final Cursor _cursor = a.z.e3.c_2.d(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, before any row is read, and reused for
          // every field.
          final int _cursorIndexOfId = a.z.e3.b_2.e(_cursor, "id");
          final int _cursorIndexOfAsl = a.z.e3.b_2.e(_cursor, "asl");
          final int _cursorIndexOfAudio = a.z.e3.b_2.e(_cursor, "audio");
          final int _cursorIndexOfDes = a.z.e3.b_2.e(_cursor, "des");
          final int _cursorIndexOfImg = a.z.e3.b_2.e(_cursor, "img");
          final int _cursorIndexOfLat = a.z.e3.b_2.e(_cursor, "lat");
          final int _cursorIndexOfLng = a.z.e3.b_2.e(_cursor, "lng");
          final int _cursorIndexOfPickPid = a.z.e3.b_2.e(_cursor, "pickPid");
          final int _cursorIndexOfPid = a.z.e3.b_2.e(_cursor, "pid");
          final int _cursorIndexOfRId = a.z.e3.b_2.e(_cursor, "rId");
          final int _cursorIndexOfRecordingTableId = a.z.e3.b_2.e(_cursor, "recordingTableId");
          final int _cursorIndexOfRoad = a.z.e3.b_2.e(_cursor, "road");
          final int _cursorIndexOfTime = a.z.e3.b_2.e(_cursor, "time");
          final int _cursorIndexOfTotalMileage = a.z.e3.b_2.e(_cursor, "totalMileage");
          final int _cursorIndexOfExtra1 = a.z.e3.b_2.e(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = a.z.e3.b_2.e(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = a.z.e3.b_2.e(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = a.z.e3.b_2.e(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = a.z.e3.b_2.e(_cursor, "extra5");
          final RecordedDotTable _result;
          // Only the first row is used. With no matching row the result is null, not an empty dot.
          if(_cursor.moveToFirst()) {
            _result = new RecordedDotTable();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final double _tmpAsl;
            _tmpAsl = _cursor.getDouble(_cursorIndexOfAsl);
            _result.setAsl(_tmpAsl);
            final String _tmpAudio;
            // Text columns are checked with isNull so a NULL stays null; numeric columns are read
            // without that check.
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _tmpAudio = null;
            } else {
              _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            }
            _result.setAudio(_tmpAudio);
            final String _tmpDes;
            if (_cursor.isNull(_cursorIndexOfDes)) {
              _tmpDes = null;
            } else {
              _tmpDes = _cursor.getString(_cursorIndexOfDes);
            }
            _result.setDes(_tmpDes);
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            _result.setImg(_tmpImg);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _result.setLat(_tmpLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _result.setLng(_tmpLng);
            final long _tmpPickPid;
            _tmpPickPid = _cursor.getLong(_cursorIndexOfPickPid);
            _result.setPickPid(_tmpPickPid);
            final long _tmpPid;
            _tmpPid = _cursor.getLong(_cursorIndexOfPid);
            _result.setPid(_tmpPid);
            final long _tmpRId;
            _tmpRId = _cursor.getLong(_cursorIndexOfRId);
            _result.setRId(_tmpRId);
            final long _tmpRecordingTableId;
            _tmpRecordingTableId = _cursor.getLong(_cursorIndexOfRecordingTableId);
            _result.setRecordingTableId(_tmpRecordingTableId);
            final int _tmpRoad;
            _tmpRoad = _cursor.getInt(_cursorIndexOfRoad);
            _result.setRoad(_tmpRoad);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result.setTime(_tmpTime);
            final float _tmpTotalMileage;
            _tmpTotalMileage = _cursor.getFloat(_cursorIndexOfTotalMileage);
            _result.setTotalMileage(_tmpTotalMileage);
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _result.extra1 = null;
            } else {
              _result.extra1 = _cursor.getString(_cursorIndexOfExtra1);
            }
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _result.extra2 = null;
            } else {
              _result.extra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _result.extra3 = null;
            } else {
              _result.extra3 = _cursor.getString(_cursorIndexOfExtra3);
            }
            if (_cursor.isNull(_cursorIndexOfExtra4)) {
              _result.extra4 = null;
            } else {
              _result.extra4 = _cursor.getString(_cursorIndexOfExtra4);
            }
            if (_cursor.isNull(_cursorIndexOfExtra5)) {
              _result.extra5 = null;
            } else {
              _result.extra5 = _cursor.getString(_cursorIndexOfExtra5);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is released even when mapping a row throws.
          _cursor.close();
        }
      }

      // _statement outlives each run because the Callable reuses it. m1() is called on it only
      // when this Callable is finalized.
      public void finalize() {
        _statement.m1();
      }
    });
  }

  // As with deleteById, the write happens only when the Callable runs.
  @Override
  public e.a.a_2 insert(final RecordedDotTable recordedDotTable) {
    return e.a.a_2.S(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.c();
        try {
          // i() is given the whole entity; its bind order is the one in g() above.
          __insertionAdapterOfRecordedDotTable.i(recordedDotTable);
          __db.I();
          return null;
        } finally {
          __db.i();
        }
      }
    });
  }

  // Same mapping as observeById, but for every row. The SQL has no ORDER BY, so row order is not
  // defined.
  @Override
  public j_2<List<RecordedDotTable>> observeAll() {
    final String _sql = "SELECT * FROM recorded_dot";
    final p2 _statement = p2.V(_sql, 0);
    return s2.a(__db, false, new String[]{"recorded_dot"}, new Callable<List<RecordedDotTable>>() {
      @Override
      public List<RecordedDotTable> call() throws Exception {
        final Cursor _cursor = a.z.e3.c_2.d(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a.z.e3.b_2.e(_cursor, "id");
          final int _cursorIndexOfAsl = a.z.e3.b_2.e(_cursor, "asl");
          final int _cursorIndexOfAudio = a.z.e3.b_2.e(_cursor, "audio");
          final int _cursorIndexOfDes = a.z.e3.b_2.e(_cursor, "des");
          final int _cursorIndexOfImg = a.z.e3.b_2.e(_cursor, "img");
          final int _cursorIndexOfLat = a.z.e3.b_2.e(_cursor, "lat");
          final int _cursorIndexOfLng = a.z.e3.b_2.e(_cursor, "lng");
          final int _cursorIndexOfPickPid = a.z.e3.b_2.e(_cursor, "pickPid");
          final int _cursorIndexOfPid = a.z.e3.b_2.e(_cursor, "pid");
          final int _cursorIndexOfRId = a.z.e3.b_2.e(_cursor, "rId");
          final int _cursorIndexOfRecordingTableId = a.z.e3.b_2.e(_cursor, "recordingTableId");
          final int _cursorIndexOfRoad = a.z.e3.b_2.e(_cursor, "road");
          final int _cursorIndexOfTime = a.z.e3.b_2.e(_cursor, "time");
          final int _cursorIndexOfTotalMileage = a.z.e3.b_2.e(_cursor, "totalMileage");
          final int _cursorIndexOfExtra1 = a.z.e3.b_2.e(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = a.z.e3.b_2.e(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = a.z.e3.b_2.e(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = a.z.e3.b_2.e(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = a.z.e3.b_2.e(_cursor, "extra5");
          // getCount() sizes the list to the row count up front. An empty table gives an empty
          // list, never null.
          final List<RecordedDotTable> _result = new ArrayList<RecordedDotTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecordedDotTable _item;
            _item = new RecordedDotTable();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final double _tmpAsl;
            _tmpAsl = _cursor.getDouble(_cursorIndexOfAsl);
            _item.setAsl(_tmpAsl);
            final String _tmpAudio;
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _tmpAudio = null;
            } else {
              _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            }
            _item.setAudio(_tmpAudio);
            final String _tmpDes;
            if (_cursor.isNull(_cursorIndexOfDes)) {
              _tmpDes = null;
            } else {
              _tmpDes = _cursor.getString(_cursorIndexOfDes);
            }
            _item.setDes(_tmpDes);
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            _item.setImg(_tmpImg);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _item.setLat(_tmpLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _item.setLng(_tmpLng);
            final long _tmpPickPid;
            _tmpPickPid = _cursor.getLong(_cursorIndexOfPickPid);
            _item.setPickPid(_tmpPickPid);
            final long _tmpPid;
            _tmpPid = _cursor.getLong(_cursorIndexOfPid);
            _item.setPid(_tmpPid);
            final long _tmpRId;
            _tmpRId = _cursor.getLong(_cursorIndexOfRId);
            _item.setRId(_tmpRId);
            final long _tmpRecordingTableId;
            _tmpRecordingTableId = _cursor.getLong(_cursorIndexOfRecordingTableId);
            _item.setRecordingTableId(_tmpRecordingTableId);
            final int _tmpRoad;
            _tmpRoad = _cursor.getInt(_cursorIndexOfRoad);
            _item.setRoad(_tmpRoad);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final float _tmpTotalMileage;
            _tmpTotalMileage = _cursor.getFloat(_cursorIndexOfTotalMileage);
            _item.setTotalMileage(_tmpTotalMileage);
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _item.extra1 = null;
            } else {
              _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
            }
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _item.extra2 = null;
            } else {
              _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _item.extra3 = null;
            } else {
              _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
            }
            if (_cursor.isNull(_cursorIndexOfExtra4)) {
              _item.extra4 = null;
            } else {
              _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
            }
            if (_cursor.isNull(_cursorIndexOfExtra5)) {
              _item.extra5 = null;
            } else {
              _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      public void finalize() {
        _statement.m1();
      }
    });
  }

  // Runs on the calling thread, reads the table once, and returns only after all rows are mapped.
  @Override
  public List<RecordedDotTable> getAll() {
    final String _sql = "SELECT * FROM recorded_dot";
    final p2 _statement = p2.V(_sql, 0);
    __db.b();
    final Cursor _cursor = a.z.e3.c_2.d(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.z.e3.b_2.e(_cursor, "id");
      final int _cursorIndexOfAsl = a.z.e3.b_2.e(_cursor, "asl");
      final int _cursorIndexOfAudio = a.z.e3.b_2.e(_cursor, "audio");
      final int _cursorIndexOfDes = a.z.e3.b_2.e(_cursor, "des");
      final int _cursorIndexOfImg = a.z.e3.b_2.e(_cursor, "img");
      final int _cursorIndexOfLat = a.z.e3.b_2.e(_cursor, "lat");
      final int _cursorIndexOfLng = a.z.e3.b_2.e(_cursor, "lng");
      final int _cursorIndexOfPickPid = a.z.e3.b_2.e(_cursor, "pickPid");
      final int _cursorIndexOfPid = a.z.e3.b_2.e(_cursor, "pid");
      final int _cursorIndexOfRId = a.z.e3.b_2.e(_cursor, "rId");
      final int _cursorIndexOfRecordingTableId = a.z.e3.b_2.e(_cursor, "recordingTableId");
      final int _cursorIndexOfRoad = a.z.e3.b_2.e(_cursor, "road");
      final int _cursorIndexOfTime = a.z.e3.b_2.e(_cursor, "time");
      final int _cursorIndexOfTotalMileage = a.z.e3.b_2.e(_cursor, "totalMileage");
      final int _cursorIndexOfExtra1 = a.z.e3.b_2.e(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = a.z.e3.b_2.e(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = a.z.e3.b_2.e(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = a.z.e3.b_2.e(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = a.z.e3.b_2.e(_cursor, "extra5");
      final List<RecordedDotTable> _result = new ArrayList<RecordedDotTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordedDotTable _item;
        _item = new RecordedDotTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final double _tmpAsl;
        _tmpAsl = _cursor.getDouble(_cursorIndexOfAsl);
        _item.setAsl(_tmpAsl);
        final String _tmpAudio;
        if (_cursor.isNull(_cursorIndexOfAudio)) {
          _tmpAudio = null;
        } else {
          _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        }
        _item.setAudio(_tmpAudio);
        final String _tmpDes;
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _tmpDes = null;
        } else {
          _tmpDes = _cursor.getString(_cursorIndexOfDes);
        }
        _item.setDes(_tmpDes);
        final String _tmpImg;
        if (_cursor.isNull(_cursorIndexOfImg)) {
          _tmpImg = null;
        } else {
          _tmpImg = _cursor.getString(_cursorIndexOfImg);
        }
        _item.setImg(_tmpImg);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final long _tmpPickPid;
        _tmpPickPid = _cursor.getLong(_cursorIndexOfPickPid);
        _item.setPickPid(_tmpPickPid);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final long _tmpRId;
        _tmpRId = _cursor.getLong(_cursorIndexOfRId);
        _item.setRId(_tmpRId);
        final long _tmpRecordingTableId;
        _tmpRecordingTableId = _cursor.getLong(_cursorIndexOfRecordingTableId);
        _item.setRecordingTableId(_tmpRecordingTableId);
        final int _tmpRoad;
        _tmpRoad = _cursor.getInt(_cursorIndexOfRoad);
        _item.setRoad(_tmpRoad);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final float _tmpTotalMileage;
        _tmpTotalMileage = _cursor.getFloat(_cursorIndexOfTotalMileage);
        _item.setTotalMileage(_tmpTotalMileage);
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _item.extra1 = null;
        } else {
          _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _item.extra2 = null;
        } else {
          _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _item.extra3 = null;
        } else {
          _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _item.extra4 = null;
        } else {
          _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        if (_cursor.isNull(_cursorIndexOfExtra5)) {
          _item.extra5 = null;
        } else {
          _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before m1() is called on the statement, and both happen even if
      // mapping throws.
      _cursor.close();
      _statement.m1();
    }
  }

  // Empty because every column is a primitive or a String, so no converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
