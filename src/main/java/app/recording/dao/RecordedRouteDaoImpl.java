package app.recording.dao;

import a.c0.a.g_2;
import a.z.m1;
import a.z.p2;
import a.z.s2;
import a.z.v2;
import a.z.e3.b_2;
import a.z.e3.c_2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.melvetro.scompass.map.database_entity.RecordedRouteTable;

import e.a.a_2;
import e.a.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordedRouteDaoImpl extends RecordedRouteDao {
  private final RoomDatabase __db;

  private final m1<RecordedRouteTable> __insertionAdapterOfRecordedRouteTable;

  private final v2 __preparedStmtOfDeleteByUuid;

  public RecordedRouteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordedRouteTable = new m1<RecordedRouteTable>(__db) {
      @Override
      public String d() {
        // nullif maps an id of 0 to NULL, so 0 is never stored as a key. With OR REPLACE, a row
        // that reuses an existing id overwrites it.
        return "INSERT OR REPLACE INTO `recorded_route` (`id`,`endTime`,`isPlanRoute`,`isPrivate`,`liveStatus`,`mileage`,`name`,`rId`,`syncId`,`time`,`uuid`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(g_2 stmt, RecordedRouteTable value) {
        stmt.g(1, value.id);
        stmt.g(2, value.getEndTime());
        // Booleans are stored as 1 or 0.
        final int _tmp;
        _tmp = value.getIsPlanRoute() ? 1 : 0;
        stmt.g(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getIsPrivate() ? 1 : 0;
        stmt.g(4, _tmp_1);
        stmt.g(5, value.getLiveStatus());
        stmt.f(6, value.getMileage());
        // name, uuid and the extras are the only nullable fields. A null goes through F0.
        if (value.getName() == null) {
          stmt.F0(7);
        } else {
          stmt.e(7, value.getName());
        }
        stmt.g(8, value.getRId());
        stmt.g(9, value.getSyncId());
        stmt.g(10, value.getTime());
        if (value.getUuid() == null) {
          stmt.F0(11);
        } else {
          stmt.e(11, value.getUuid());
        }
        if (value.extra1 == null) {
          stmt.F0(12);
        } else {
          stmt.e(12, value.extra1);
        }
        if (value.extra2 == null) {
          stmt.F0(13);
        } else {
          stmt.e(13, value.extra2);
        }
        if (value.extra3 == null) {
          stmt.F0(14);
        } else {
          stmt.e(14, value.extra3);
        }
        if (value.extra4 == null) {
          stmt.F0(15);
        } else {
          stmt.e(15, value.extra4);
        }
        if (value.extra5 == null) {
          stmt.F0(16);
        } else {
          stmt.e(16, value.extra5);
        }
      }
    };
    this.__preparedStmtOfDeleteByUuid = new v2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM recorded_route WHERE uuid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(RecordedRouteTable tables) {
    __db.b();
    __db.c();
    try {
      // Inserts a single route. If it throws, I() is skipped and i() still runs.
      __insertionAdapterOfRecordedRouteTable.i(tables);
      __db.I();
    } finally {
      __db.i();
    }
  }

  @Override
  public a_2 deleteByUuid(String uuid) {
    // Nothing happens at call time; the delete runs only when call() is invoked.
    return a_2.S(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final g_2 _stmt = __preparedStmtOfDeleteByUuid.a();
        // A null uuid binds NULL, and "uuid = NULL" matches no row, so nothing is deleted.
        if (uuid == null) {
          _stmt.F0(1);
        } else {
          _stmt.e(1, uuid);
        }
        __db.c();
        try {
          _stmt.Z();
          __db.I();
          return null;
        } finally {
          // Runs even when Z() throws, so f always gets the statement back.
          __db.i();
          __preparedStmtOfDeleteByUuid.f(_stmt);
        }
      }
    });
  }

  @Override
  public j_2<List<RecordedRouteTable>> getAll() {
    final String _sql = "SELECT * FROM recorded_route";
    final p2 _statement = p2.V(_sql, 0);
    return s2.a(__db, false, new String[]{"recorded_route"}, new Callable<List<RecordedRouteTable>>() {
      @Override
      public List<RecordedRouteTable> call() throws Exception {
        final Cursor _cursor = c_2.d(__db, _statement, false, null);
        try {
          // Indexes are fetched once per call, before the row loop.
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfEndTime = b_2.e(_cursor, "endTime");
          final int _cursorIndexOfIsPlanRoute = b_2.e(_cursor, "isPlanRoute");
          final int _cursorIndexOfIsPrivate = b_2.e(_cursor, "isPrivate");
          final int _cursorIndexOfLiveStatus = b_2.e(_cursor, "liveStatus");
          final int _cursorIndexOfMileage = b_2.e(_cursor, "mileage");
          final int _cursorIndexOfName = b_2.e(_cursor, "name");
          final int _cursorIndexOfRId = b_2.e(_cursor, "rId");
          final int _cursorIndexOfSyncId = b_2.e(_cursor, "syncId");
          final int _cursorIndexOfTime = b_2.e(_cursor, "time");
          final int _cursorIndexOfUuid = b_2.e(_cursor, "uuid");
          final int _cursorIndexOfExtra1 = b_2.e(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = b_2.e(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = b_2.e(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = b_2.e(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = b_2.e(_cursor, "extra5");
          // An empty table yields an empty list, never null.
          final List<RecordedRouteTable> _result = new ArrayList<RecordedRouteTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordedRouteTable _item;
            _item = new RecordedRouteTable();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final boolean _tmpIsPlanRoute;
            final int _tmp;
            // Any nonzero value reads as true. A stored 2 comes back as true and is written back
            // as 1 on the next insert.
            _tmp = _cursor.getInt(_cursorIndexOfIsPlanRoute);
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
          // The finally block closes the cursor even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.m1();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
