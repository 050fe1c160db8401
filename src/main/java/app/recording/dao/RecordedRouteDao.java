package app.recording.dao;

import a.z.d1;
import a.z.d2;
import a.z.v1;

import com.melvetro.scompass.map.database_entity.RecordedRouteTable;

import e.a.a_2;
import e.a.j_2;

import java.util.List;

@d1
public abstract class RecordedRouteDao {

    @d2("SELECT * FROM recorded_route")
    public abstract j_2<List<RecordedRouteTable>> getAll();

    @d2("DELETE FROM recorded_route WHERE uuid = :uuid")
    public abstract a_2 deleteByUuid(String uuid);

    @v1(onConflict = 1)
    public abstract void insert(RecordedRouteTable tables);


}
