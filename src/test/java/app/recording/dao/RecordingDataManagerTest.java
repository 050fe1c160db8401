/*
 * Writes rows to recorded_dot, recording_path, recorded_route and recorded_path through
 * RecordingDataManager and reads each back. Dots, routes and paths come back through Rx
 * subscriptions whose emissions are gathered into lists and polled with waitFor; recording_path is
 * read synchronously.
 */
package app.recording.dao;

import static app.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;

import com.melvetro.scompass.map.database_entity.RecordedDotTable;
import com.melvetro.scompass.map.database_entity.RecordedPathTable;
import com.melvetro.scompass.map.database_entity.RecordedRouteTable;
import com.melvetro.scompass.map.database_entity.RecordingPathTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class RecordingDataManagerTest {

    /**
     * One process-wide manager, so all four databases are tried in one test.
     */
    @Test
    public void rowWrittenToEachDatabaseReadsBack() {
        RecordingDataManager manager = RecordingDataManager.getInstance();

        // recorded_dot: written like DigActivity, read back like DaDianFragment.
        manager.insertDot(new RecordedDotTable(120.5, 30.25, 12, 1000L, "/dcim/a.jpg",
                null, "gate", 0, 0f, 0, 0)).subscribe();
        List<List<RecordedDotTable>> dots = new ArrayList<>();
        Disposable dotSub = manager.observeAllDots().subscribe(dots::add);
        // The test waits for an emission that holds the one row, because an emission may come
        // before the insert lands.
        waitFor(() -> !dots.isEmpty() && dots.get(dots.size() - 1).size() == 1);
        RecordedDotTable dot = dots.get(dots.size() - 1).get(0);
        assertEquals("/dcim/a.jpg", dot.getImg());
        assertEquals(30.25, dot.getLat(), 0);
        dotSub.dispose();

        // recording_path: the running total reads the latest row, as MapFragment does.
        manager.insertRecordingPath(new RecordingPathTable(0, 120.5, 30.25, 12, 1.5, 2000L, 0f));
        manager.insertRecordingPath(new RecordingPathTable(0, 120.6, 30.26, 12, 1.5, 3000L, 42f));
        // The latest row is the second insert, so its total of 42 is read rather than 0.
        assertEquals(42f, manager.getLatestRecordingPath().getTotalMileage(), 0);
        assertEquals(2, manager.getAllRecordingPaths().size());

        // recorded_route and recorded_path: saved like ExploredActivity, read like GuJiFragment
        // and RouteInfoActivity.
        manager.insertRoute(new RecordedRouteTable(0, "walk", 2000L, 3000L, 42, 0, false, 0, false, "u1"));
        // The path row carries the same uuid as the route, "u1", which is how observePathsByUuid
        // finds it.
        manager.insertPaths(Collections.singletonList(
                new RecordedPathTable(0, 120.6, 30.26, 12, 1.5, 3000L, 42f, 2, "u1")));
        List<List<RecordedRouteTable>> routes = new ArrayList<>();
        List<List<RecordedPathTable>> paths = new ArrayList<>();
        Disposable routeSub = manager.observeAllRoutes().subscribe(routes::add);
        Disposable pathSub = manager.observePathsByUuid("u1").subscribe(paths::add);
        waitFor(() -> !routes.isEmpty() && !paths.isEmpty());
        assertEquals("walk", routes.get(0).get(0).getName());
        assertEquals(42f, paths.get(0).get(0).getTotalMileage(), 0);
        routeSub.dispose();
        pathSub.dispose();
    }

}
