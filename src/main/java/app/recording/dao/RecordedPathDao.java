/*
 * Declares Room operations on recorded_path rows grouped by a uuid string. These are a blocking
 * batch insert that replaces conflicting rows, a Flowable of the rows for one uuid, and a
 * Completable that deletes them.
 */
package app.recording.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melvetro.scompass.map.database_entity.RecordedPathTable;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class RecordedPathDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertPaths(List<RecordedPathTable> paths);

    @Query("SELECT * FROM recorded_path WHERE uuid = :uuid")
    public abstract Flowable<java.util.List<RecordedPathTable>> observeByUuid(String uuid);

    @Query("DELETE FROM recorded_path where uuid = :uuid")
    public abstract Completable deleteByUuid(String uuid);
}
