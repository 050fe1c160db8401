package app.recording.dao;

import a.z.d1;
import a.z.d2;
import a.z.v1;

import com.melvetro.scompass.map.database_entity.RecordedDotTable;

import e.a.j_2;

import java.util.List;

@d1
public abstract class RecordedDotDao {
    @v1(onConflict = 1)
    public abstract e.a.a_2 insert(RecordedDotTable recordedDotTable);

    /**
     * Yields null when no row has this id.
     */
    @d2("SELECT * from recorded_dot where id = :id")
    public abstract j_2<RecordedDotTable> observeById(long id);

    @d2("SELECT * FROM recorded_dot")
    public abstract j_2<List<RecordedDotTable>> observeAll();

    @d2("DELETE FROM recorded_dot where id = :id")
    public abstract e.a.a_2 deleteById(long id);

    /**
     * Same query as observeAll, but read once, on the calling thread, into a list.
     */
    @d2("SELECT * FROM recorded_dot")
    public abstract List<RecordedDotTable> getAll();
}
