/*
 * Implements the recorded_route operations declared in RecordedRouteDao against a Room database.
 * insert writes one route inside its own transaction through an adapter that binds sixteen
 * placeholders, turning the two booleans into 1 or 0. deleteByUuid defers its delete to
 * subscription time through a shared, reusable statement. getAll returns a Flowable that reruns
 * SELECT * and rebuilds every route from the cursor whenever recorded_route changes. All three use
 * the database handle passed to the constructor.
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

import com.melvetro.scompass.map.database_entity.RecordedRouteTable;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordedRouteDaoImpl extends RecordedRouteDao {
  // Database on which all statements and transactions here run; set once in the constructor.
  private final RoomDatabase __db;

  // Reused by every insert; the sixteen columns in createQuery and indices 1 to 16 in bind must
  // stay in the same order.
  private final EntityInsertionAdapter<RecordedRouteTable> __insertionAdapterOfRecordedRouteTable;

  // Shared delete statement; each use pairs acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;

  public RecordedRouteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordedRouteTable = new EntityInsertionAdapter<RecordedRouteTable>(__db) {
      @Override
      public String createQuery() {
        // nullif maps id 0 to NULL, so a route with id 0 gets a new key from SQLite when id is the
        // integer primary key. An existing nonzero id makes OR REPLACE overwrite that row.
        // Example: id 0 adds a row, while id 3 replaces route 3.
        return "INSERT OR REPLACE INTO `recorded_route` (`id`,`endTime`,`isPlanRoute`,`isPrivate`,`liveStatus`,`mileage`,`name`,`rId`,`syncId`,`time`,`uuid`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordedRouteTable value) {
        // id is read straight from the public field rather than through a getter, and getAll
        // writes it back the same way.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getEndTime());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getAll turns them
        // back with != 0.
        _tmp = value.getIsPlanRoute() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getIsPrivate() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getLiveStatus());
        stmt.bindDouble(6, value.getMileage());
        // name, uuid and the extras are the only nullable fields. A null goes through bindNull.
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        // rId, syncId and time are primitives bound as longs and need no null check.
        stmt.bindLong(8, value.getRId());
        stmt.bindLong(9, value.getSyncId());
        stmt.bindLong(10, value.getTime());
        if (value.getUuid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUuid());
        }
        if (value.extra1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.extra1);
        }
        if (value.extra2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.extra2);
        }
        if (value.extra3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.extra3);
        }
        if (value.extra4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.extra4);
        }
        if (value.extra5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.extra5);
        }
      }
    };
    this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recorded_route WHERE uuid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(RecordedRouteTable tables) {
    // Checks that the caller is not in a suspending transaction before the blocking insert runs on
    // the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts a single route. If it throws, setTransactionSuccessful() is skipped and endTransaction() still runs.
      __insertionAdapterOfRecordedRouteTable.insert(tables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteByUuid(String uuid) {
    // Deferred: the delete runs once per subscription, on the subscribing thread, and the
    // Completable completes whether or not a row matched.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUuid.acquire();
        // Null binds SQL NULL, and uuid = NULL never matches, so a null uuid deletes nothing.
        if (uuid == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, uuid);
        }
        __db.beginTransaction();
        try {
          // The number of deleted rows this returns is dropped.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Runs even when executeUpdateDelete() throws, so release always gets the statement back.
          __db.endTransaction();
          __preparedStmtOfDeleteByUuid.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<RecordedRouteTable>> getAll() {
    final String _sql = "SELECT * FROM recorded_route";
    // Zero bind arguments, because the SQL has no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns call() after each change to recorded_route and emits the new full list; false
    // means the read is not wrapped in a transaction. Every route is reloaded on each change,
    // however small.
    return RxRoom.createFlowable(__db, false, new String[]{"recorded_route"}, new Callable<List<RecordedRouteTable>>() {
      @Override
      public List<RecordedRouteTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by column name once per run; a renamed or missing column throws
          // here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfIsPlanRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlanRoute");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfLiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "liveStatus");
          final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRId = CursorUtil.getColumnIndexOrThrow(_cursor, "rId");
          final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "syncId");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<RecordedRouteTable> _result = new ArrayList<RecordedRouteTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordedRouteTable _item;
            _item = new RecordedRouteTable();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // Assigned through the public field, matching how bind reads it.
            _item.id = _tmpId;
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final boolean _tmpIsPlanRoute;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPlanRoute);
            // Any nonzero stored value reads as true: 1 or 2 both give true, and only 0 gives
            // false.
            _tmpIsPlanRoute = _tmp != 0;
            _item.setIsPlanRoute(_tmpIsPlanRoute);
            final boolean _tmpIsPrivate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp_1 != 0;
            _item.setIsPrivate(_tmpIsPrivate);
            final int _tmpLiveStatus;
            _tmpLiveStatus = _cursor.getInt(_cursorIndexOfLiveStatus);
            _item.setLiveStatus(_tmpLiveStatus);
            final double _tmpMileage;
            _tmpMileage = _cursor.getDouble(_cursorIndexOfMileage);
            _item.setMileage(_tmpMileage);
            final String _tmpName;
            // name may be NULL in the table; testing isNull first turns it into Java null. uuid
            // and the extras below get the same check.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final long _tmpRId;
            _tmpRId = _cursor.getLong(_cursorIndexOfRId);
            _item.setRId(_tmpRId);
            final long _tmpSyncId;
            _tmpSyncId = _cursor.getLong(_cursorIndexOfSyncId);
            _item.setSyncId(_tmpSyncId);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpUuid;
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
          // The cursor is closed on every run, even when mapping throws; the query object stays
          // alive for reruns.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is given back only when the callable is finalized, since each rerun of
        // call() reuses it.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because no column needs a type converter; the booleans are handled as ints above.
    return Collections.emptyList();
  }
}
