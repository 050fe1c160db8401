/*
 * Declares Room operations on the recorded_dot table. An insert that replaces a row with a
 * conflicting key and a delete by id return Completables. Two Flowable queries watch one row or
 * all rows, and getAll() is a plain blocking read.
 */
package app.recording.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melvetro.scompass.map.database_entity.RecordedDotTable;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class RecordedDotDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Completable insert(RecordedDotTable recordedDotTable);

    @Query("SELECT * from recorded_dot where id = :id")
    public abstract Flowable<RecordedDotTable> observeById(long id);

    @Query("SELECT * FROM recorded_dot")
    public abstract Flowable<List<RecordedDotTable>> observeAll();

    @Query("DELETE FROM recorded_dot where id = :id")
    public abstract Completable deleteById(long id);

    /**
     * Returns a List directly rather than an Rx type, so it runs on the calling thread.
     */
    @Query("SELECT * FROM recorded_dot")
    public abstract List<RecordedDotTable> getAll();
}
