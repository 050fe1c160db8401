package app.recording.dao;

import a.z.d1;
import a.z.d2;
import a.z.v1;

import com.melvetro.scompass.map.database_entity.RecordingPathTable;

import e.a.a_2;

import java.util.List;

@d1
public abstract class RecordingPathDao {

    @d2("SELECT * FROM recording_path ORDER BY id ASC")

    public abstract List<RecordingPathTable> getAll();

    @v1(onConflict = 1)
    public abstract void insert(RecordingPathTable pathTable);

    @d2("DELETE FROM recording_path")
    public abstract a_2 deleteAllAsync();

    @d2("DELETE FROM recording_path")
    public abstract void deleteAll();

    @d2("SELECT * from recording_path ORDER BY id DESC LIMIT 1")
    public abstract RecordingPathTable getLatest();

}
