package app.recording.dao;

import a.z.d1;
import a.z.d2;
import a.z.v1;

import com.melvetro.scompass.map.database_entity.RecordedPathTable;

import e.a.j_2;

import java.util.List;

@d1
public abstract class RecordedPathDao {
    @v1(onConflict = 1)
    public abstract void insertPaths(List<RecordedPathTable> recordedPathTables);

    /**
     * uuid is not treated as unique here: several rows may share one, and the delete removes them
     * all.
     */
    @d2("SELECT * FROM recorded_path WHERE uuid = :uuid")
    public abstract j_2<List<RecordedPathTable>> observeByUuid(String uuid);

    @d2("DELETE FROM recorded_path where uuid = :uuid")
    public abstract e.a.a_2 deleteByUuid(String uuid);
}
