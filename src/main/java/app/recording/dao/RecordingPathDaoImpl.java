/*
 * Implements RecordingPathDao for the recording_path table, whose rows hold id, asl, lat, lng,
 * speed, time and totalMileage. Every method except deleteAllAsync runs synchronously on the
 * caller's thread. insert writes one row in a transaction, getAll returns all rows ordered by id,
 * and getLatest returns the row with the highest id or null. deleteAll and deleteAllAsync share
 * one compiled DELETE statement; the async form wraps the same steps in a Completable that runs
 * them when subscribed.
 */
package app.recording.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.melvetro.scompass.map.database_entity.RecordingPathTable;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordingPathDaoImpl extends RecordingPathDao {

  private final RoomDatabase __db;

  // Reused by each insert; its seven placeholders and bind's indices 1 to 7 must match.
  private final EntityInsertionAdapter<RecordingPathTable> __insertionAdapterOfRecordingPathTable;

  // One compiled DELETE shared by deleteAll and deleteAllAsync; each use must release what it
  // acquires.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecordingPathDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordingPathTable = new EntityInsertionAdapter<RecordingPathTable>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite can assign a fresh key when id is the
        // integer primary key. A nonzero id that already exists is overwritten by OR REPLACE.
        // Example: id 0 adds a row, while id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `recording_path` (`id`,`asl`,`lat`,`lng`,`speed`,`time`,`totalMileage`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordingPathTable value) {
        // All fields are primitives, so there are no null checks. totalMileage is bound as a
        // double but read back with getFloat.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getAsl());
        stmt.bindDouble(3, value.getLat());
        stmt.bindDouble(4, value.getLng());
        stmt.bindDouble(5, value.getSpeed());
        stmt.bindLong(6, value.getTime());
        stmt.bindDouble(7, value.getTotalMileage());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recording_path";
        return _query;
      }
    };
  }

  @Override
  public void insert(RecordingPathTable pathTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordingPathTable.insert(pathTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteAllAsync() {
    // Unlike deleteAll, nothing happens until call() runs, and __db.assertNotSuspendingTransaction() is not called.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired inside call(), so each subscription takes the shared statement and gives it
        // back in finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is returned
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row; the returned row count is ignored, and an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public RecordingPathTable getLatest() {
    // Highest id first with LIMIT 1, so at most one row comes back.
    final String _sql = "SELECT * from recording_path ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAsl = CursorUtil.getColumnIndexOrThrow(_cursor, "asl");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTotalMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMileage");
      final RecordingPathTable _result;
      // moveToFirst is false on an empty table, and the method then returns null instead of an
      // entity.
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
        _tmpTotalMileage = _cursor.getFloat(_cursorIndexOfTotalMileage);
        _result.setTotalMileage(_tmpTotalMileage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Flowable queries, this pooled query is used once and released straight away
      // together with the cursor.
      _statement.release();
    }
  }

  @Override
  public List<RecordingPathTable> getAll() {
    // Ascending id order, so the first element has the smallest id and the last matches what
    // getLatest returns.
    final String _sql = "SELECT * FROM recording_path ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAsl = CursorUtil.getColumnIndexOrThrow(_cursor, "asl");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTotalMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMileage");
      // Presized to the row count; an empty table gives an empty list, not null.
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
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is a numeric primitive, so no type converter is needed.
    return Collections.emptyList();
  }
}
