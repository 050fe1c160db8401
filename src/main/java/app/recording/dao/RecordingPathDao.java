/*
 * Declares Room operations on recording_path: blocking reads of all rows in id order and of the
 * row with the highest id, a replacing insert, and both a deferred and a blocking delete of every
 * row.
 */
package app.recording.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melvetro.scompass.map.database_entity.RecordingPathTable;

import io.reactivex.Completable;

import java.util.List;

@Dao
public abstract class RecordingPathDao {

    @Query("SELECT * FROM recording_path ORDER BY id ASC")

    public abstract List<RecordingPathTable> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(RecordingPathTable pathTable);

    @Query("DELETE FROM recording_path")
    public abstract Completable deleteAllAsync();

    @Query("DELETE FROM recording_path")
    public abstract void deleteAll();

    @Query("SELECT * from recording_path ORDER BY id DESC LIMIT 1")
    public abstract RecordingPathTable getLatest();

}
