package app.recording.dao;

import a.z.d1;
import a.z.d2;
import a.z.v1;

import com.melvetro.scompass.map.database_entity.RecordedPathTable;

import e.a.a_2;
import e.a.j_2;

import java.util.List;

@d1
public abstract class RecordedPathDao {

    @d2("SELECT * FROM recorded_path WHERE uuid = :uuid")
    public abstract j_2<java.util.List<RecordedPathTable>> observeByUuid(String uuid);

    @v1(onConflict = 1)
    public abstract void insertPaths(List<RecordedPathTable> paths);

    @d2("DELETE FROM recorded_path where uuid = :uuid")
    public abstract a_2 deleteByUuid(String uuid);

}
