/*
 * Stores and reads rows of the recorded_path table through Room. insertPaths writes a whole list
 * in one transaction, using an insertion adapter that maps each entity's fields onto the fifteen
 * placeholders of an INSERT OR REPLACE. deleteByUuid returns a Completable whose callable deletes
 * matching rows only when it is subscribed. observeByUuid returns a Flowable that reruns a SELECT
 * and rebuilds entities from the cursor whenever Room reports that recorded_path changed. The
 * insertion adapter and the delete statement are built once in the constructor and shared by every
 * later call on this object.
 */
package app.recording.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.melvetro.scompass.map.database_entity.RecordedPathTable;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordedPathDaoImpl extends RecordedPathDao {
  // Database that every statement here is compiled against and every transaction is opened on; set
  // once by the constructor.
  private final RoomDatabase __db;

  // Built once and reused for each insertPaths call; its createQuery column list and bind indices
  // must stay in the same order.
  private final EntityInsertionAdapter<RecordedPathTable> __insertionAdapterOfRecordedPathTable;

  // Compiled delete statement handed out by acquire and taken back by release, so repeated deletes
  // can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;

  public RecordedPathDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordedPathTable = new EntityInsertionAdapter<RecordedPathTable>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 gets a key assigned by SQLite
        // when id is the integer primary key. A nonzero id that already exists makes OR REPLACE
        // drop the old row and write this one. Example: id 0 inserts a new row; id 7 overwrites
        // row 7.
        return "INSERT OR REPLACE INTO `recorded_path` (`id`,`asl`,`lat`,`lng`,`rid`,`recordingTableId`,`speed`,`time`,`totalMileage`,`uuid`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordedPathTable value) {
        // Indices follow the column list one for one: 1 is id, 9 is totalMileage, 10 is uuid.
        // Adding a column means adding a placeholder and shifting every later index.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getAsl());
        stmt.bindDouble(3, value.getLat());
        stmt.bindDouble(4, value.getLng());
        stmt.bindLong(5, value.getRId());
        stmt.bindLong(6, value.getRecordingTableId());
        stmt.bindDouble(7, value.getSpeed());
        stmt.bindLong(8, value.getTime());
        stmt.bindDouble(9, value.getTotalMileage());
        // Only the String fields can be null, and a null goes through bindNull instead of bindString. The numeric
        // fields are primitives and are always bound directly.
        if (value.getUuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUuid());
        }
        if (value.extra1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.extra1);
        }
        if (value.extra2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.extra2);
        }
        if (value.extra3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.extra3);
        }
        if (value.extra4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.extra4);
        }
        if (value.extra5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.extra5);
        }
      }
    };
    this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recorded_path where uuid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertPaths(List<RecordedPathTable> paths) {
    // Checks that the caller is not inside a suspending transaction before opening a blocking one
    // on the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insert throws, setTransactionSuccessful() is skipped while endTransaction() still runs from finally.
    try {
      // Every row in the list is written inside the same transaction, so one failing row leaves
      // none of them stored. An empty list opens and commits a transaction that writes nothing.
      __insertionAdapterOfRecordedPathTable.insert(paths);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteByUuid(String uuid) {
    // Nothing runs until the Completable is subscribed, and each subscription runs the delete
    // again on the thread it is subscribed on.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUuid.acquire();
        // A null uuid is bound as SQL NULL. Since uuid = NULL is never true in SQL, that deletes
        // no rows, including rows whose uuid is NULL.
        if (uuid == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, uuid);
        }
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded; the Completable completes even when nothing
          // matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Release must follow every acquire, including on failure, so the shared statement can
          // be handed out again.
          __preparedStmtOfDeleteByUuid.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<java.util.List<RecordedPathTable>> observeByUuid(String uuid) {
    // The uuid is bound once, when observeByUuid is called, not on each emission; to watch another
    // uuid the method has to be called again.
    final String _sql = "SELECT * FROM recorded_path WHERE uuid = ?";
    // The 1 is the number of bind arguments, matching the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    // Room watches recorded_path and reruns call() after each change to it, emitting a fresh list;
    // false means the read is not wrapped in a transaction. A write for any uuid triggers a rerun,
    // not only writes to the observed one.
    return RxRoom.createFlowable(__db, false, new String[]{"recorded_path"}, new Callable<java.util.List<RecordedPathTable>>() {
      @Override
      public java.util.List<RecordedPathTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop. A missing column
          // makes getColumnIndexOrThrow throw instead of reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAsl = CursorUtil.getColumnIndexOrThrow(_cursor, "asl");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfRId = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
          final int _cursorIndexOfRecordingTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTableId");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTotalMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMileage");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
          // Presized to the row count; no matching rows gives an empty list rather than null.
          final java.util.List<RecordedPathTable> _result = new ArrayList<RecordedPathTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordedPathTable _item;
            _item = new RecordedPathTable();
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
            final long _tmpRId;
            _tmpRId = _cursor.getLong(_cursorIndexOfRId);
            _item.setRId(_tmpRId);
            final long _tmpRecordingTableId;
            _tmpRecordingTableId = _cursor.getLong(_cursorIndexOfRecordingTableId);
            _item.setRecordingTableId(_tmpRecordingTableId);
            final double _tmpSpeed;
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
            _item.setSpeed(_tmpSpeed);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final float _tmpTotalMileage;
            // totalMileage was bound with bindDouble but is read with getFloat to suit
            // setTotalMileage, so it comes back at float precision.
            _tmpTotalMileage = _cursor.getFloat(_cursorIndexOfTotalMileage);
            _item.setTotalMileage(_tmpTotalMileage);
            final String _tmpUuid;
            // isNull is checked first so that a NULL uuid becomes Java null; each extra column
            // below follows the same check.
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            final String _tmpExtra1;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmpExtra1 = null;
            } else {
              _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
            }
            _item.extra1 = _tmpExtra1;
            final String _tmpExtra2;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmpExtra2 = null;
            } else {
              _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            _item.extra2 = _tmpExtra2;
            final String _tmpExtra3;
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _tmpExtra3 = null;
            } else {
              _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
            }
            _item.extra3 = _tmpExtra3;
            final String _tmpExtra4;
            if (_cursor.isNull(_cursorIndexOfExtra4)) {
              _tmpExtra4 = null;
            } else {
              _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
            }
            _item.extra4 = _tmpExtra4;
            final String _tmpExtra5;
            if (_cursor.isNull(_cursorIndexOfExtra5)) {
              _tmpExtra5 = null;
            } else {
              _tmpExtra5 = _cursor.getString(_cursorIndexOfExtra5);
            }
            _item.extra5 = _tmpExtra5;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a lookup or conversion throws. The query
          // itself stays bound for the next rerun.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned only here, when the callable is finalized, because every
        // rerun of call() reuses the same bound statement.
        _statement.release();
      }
    });
  }

  // Empty because every column maps directly to a primitive or a String, so no type converter is
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
