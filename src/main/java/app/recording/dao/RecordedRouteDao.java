/*
 * Declares the Room operations on recorded_route: an observed list of all routes, a deferred
 * delete by uuid, and an insert that replaces a row on key conflict.
 */
package app.recording.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melvetro.scompass.map.database_entity.RecordedRouteTable;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class RecordedRouteDao {

    @Query("SELECT * FROM recorded_route")
    public abstract Flowable<List<RecordedRouteTable>> getAll();

    @Query("DELETE FROM recorded_route WHERE uuid = :uuid")
    public abstract Completable deleteByUuid(String uuid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(RecordedRouteTable tables);


}
