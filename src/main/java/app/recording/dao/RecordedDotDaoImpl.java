/*
 * Implements RecordedDotDao on a RoomDatabase by copying RecordedDotTable to and from the nineteen
 * columns of recorded_dot. Writes use either the shared insertion adapter or the shared delete
 * statement, each wrapped in a transaction inside a Completable that does nothing until it is
 * subscribed. observeById() and observeAll() hand RxRoom a query Callable that reruns whenever
 * recorded_dot changes. getAll() runs the same query once on the caller's thread. Each read looks
 * up column indexes by name, then fills a new entity field by field, mapping SQL NULL text to Java
 * null.
 */
package app.recording.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.melvetro.scompass.map.database_entity.RecordedDotTable;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordedDotDaoImpl extends RecordedDotDao {
  // The database every method uses for transactions, queries and change tracking.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert(). Its SQL and bind order are defined
  // together below.
  private final EntityInsertionAdapter<RecordedDotTable> __insertionAdapterOfRecordedDotTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Both write helpers are bound to the given database, so this instance must be used only with
  // the database that owns recorded_dot.
  public RecordedDotDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordedDotTable = new EntityInsertionAdapter<RecordedDotTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 to SQLite as NULL rather than 0. Any other id is written
        // as given, and OR REPLACE overwrites an existing row that conflicts with it.
        return "INSERT OR REPLACE INTO `recorded_dot` (`id`,`asl`,`audio`,`des`,`img`,`lat`,`lng`,`pickPid`,`pid`,`rId`,`recordingTableId`,`road`,`time`,`totalMileage`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          RecordedDotTable value) {
        // Placeholder indexes 1 to 19 follow the column list in createQuery(). For example, extra1
        // is the fifteenth column and is bound at 15, so adding or reordering a column means
        // editing both places. The id is bound even when it is 0, because nullif in the SQL does
        // the conversion.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getAsl());
        // Each text field is tested for null and routed to bindNull(index) instead of bindString(index, value);
        // numeric fields have no such branch.
        if (value.getAudio() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAudio());
        }
        if (value.getDes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDes());
        }
        if (value.getImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImg());
        }
        stmt.bindDouble(6, value.getLat());
        stmt.bindDouble(7, value.getLng());
        stmt.bindLong(8, value.getPickPid());
        stmt.bindLong(9, value.getPid());
        stmt.bindLong(10, value.getRId());
        stmt.bindLong(11, value.getRecordingTableId());
        stmt.bindLong(12, value.getRoad());
        stmt.bindLong(13, value.getTime());
        // totalMileage is bound as a double but read back with getFloat into a float, so a stored
        // value comes back at float precision.
        stmt.bindDouble(14, value.getTotalMileage());
        // The extra columns are read and written as fields of the entity rather than through
        // accessors.
        if (value.extra1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.extra1);
        }
        if (value.extra2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.extra2);
        }
        if (value.extra3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.extra3);
        }
        if (value.extra4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.extra4);
        }
        if (value.extra5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.extra5);
        }
      }
    };
    // One reusable statement for deleteById. acquire() is called on it before each use and release() after.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM recorded_dot where id = ?";
      }
    };
  }

  // Each subscription runs the delete once. The row count from executeUpdateDelete() is dropped,
  // so an id with no row still completes normally.
  @Override
  public Completable deleteById(final long id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // acquire() hands out the shared compiled statement, and the id is bound to its only
        // placeholder before the transaction opens.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        // The call before try pairs with endTransaction() in finally, which runs whether or not
        // executeUpdateDelete() throws. setTransactionSuccessful() is reached only after it
        // returns. The statement goes through release() in both cases.
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  // The statement is acquired and its id bound once, when this method is called. Every rerun of
  // the Callable then queries with that same id.
  @Override
  public Flowable<RecordedDotTable> observeById(final long id) {
    final String _sql = "SELECT * from recorded_dot where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // false means the Callable does not run inside a transaction. The table array names the only
    // table whose changes trigger a rerun.
    return RxRoom.createFlowable(__db, false, new String[]{"recorded_dot"}, new Callable<RecordedDotTable>() {
      @Override
      public RecordedDotTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are found by column name on each run, so the table's physical column order
          // does not matter. A missing column makes getColumnIndexOrThrow throw before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAsl = CursorUtil.getColumnIndexOrThrow(_cursor, "asl");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfPickPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pickPid");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfRId = CursorUtil.getColumnIndexOrThrow(_cursor, "rId");
          final int _cursorIndexOfRecordingTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTableId");
          final int _cursorIndexOfRoad = CursorUtil.getColumnIndexOrThrow(_cursor, "road");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTotalMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMileage");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
          final RecordedDotTable _result;
          // Only the first row of the cursor is mapped, and any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new RecordedDotTable();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final double _tmpAsl;
            _tmpAsl = _cursor.getDouble(_cursorIndexOfAsl);
            _result.setAsl(_tmpAsl);
            final String _tmpAudio;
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
            // road is read as an int, so the entity receives it through setRoad with an int.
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
            // When no row has the id, the Callable returns null rather than an empty entity.
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a getter throws. The
          // statement stays open for the next rerun.
          _cursor.close();
        }
      }

      // _statement outlives each run because the Callable reuses it. release() is called on it only
      // when this Callable is finalized.
      public void finalize() {
        _statement.release();
      }
    });
  }

  // The single insert is wrapped in a transaction, so a failure inside the adapter skips
  // setTransactionSuccessful() and endTransaction() rolls it back.
  @Override
  public Completable insert(final RecordedDotTable recordedDotTable) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // insert() is given the whole entity; its bind order is the one in bind() above.
          __insertionAdapterOfRecordedDotTable.insert(recordedDotTable);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Same pattern as observeById(), but the query has no arguments, so the statement is acquired
  // with zero bind slots and nothing is bound.
  @Override
  public Flowable<List<RecordedDotTable>> observeAll() {
    final String _sql = "SELECT * FROM recorded_dot";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"recorded_dot"}, new Callable<List<RecordedDotTable>>() {
      @Override
      public List<RecordedDotTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAsl = CursorUtil.getColumnIndexOrThrow(_cursor, "asl");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfPickPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pickPid");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfRId = CursorUtil.getColumnIndexOrThrow(_cursor, "rId");
          final int _cursorIndexOfRecordingTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTableId");
          final int _cursorIndexOfRoad = CursorUtil.getColumnIndexOrThrow(_cursor, "road");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTotalMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMileage");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
          // Capacity comes from the row count. An empty table yields an empty list, never null.
          final List<RecordedDotTable> _result = new ArrayList<RecordedDotTable>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext() visits each row exactly once
          // and stops after the last.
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
            // Each row becomes a separate new entity, so no instances are shared across rows or
            // across reruns.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      public void finalize() {
        _statement.release();
      }
    });
  }

  // Runs once on the calling thread and returns a snapshot, with no change tracking.
  @Override
  public List<RecordedDotTable> getAll() {
    final String _sql = "SELECT * FROM recorded_dot";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if the calling thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAsl = CursorUtil.getColumnIndexOrThrow(_cursor, "asl");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfPickPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pickPid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfRId = CursorUtil.getColumnIndexOrThrow(_cursor, "rId");
      final int _cursorIndexOfRecordingTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTableId");
      final int _cursorIndexOfRoad = CursorUtil.getColumnIndexOrThrow(_cursor, "road");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTotalMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMileage");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      // As in observeAll(), an empty table gives an empty list.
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
      // The cursor is closed before release() is called on the statement, and both happen even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // An empty list means this DAO needs no type converters, since every column maps to a primitive
  // or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
