/*
 * Drives the map tab's route recording end to end under Robolectric. setUp clears the
 * ExploreManager and LocationServiceManager singletons by reflection, binds the location Service,
 * and opens MainActivity on the map tab. It then waits until the leftover recording_path rows are
 * gone. Each test presses a recording control and feeds GPS fixes through give, which advances the
 * main looper 2.5 s before each simulated fix. It then checks the stored rows, the drawn polyline,
 * the mileage readouts and what ExploredActivity saves or refuses. getField and setField read
 * private fields by name, so renaming those fields breaks these tests.
 */
package app.map;

import static app.MainLooper.idle;
import static app.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import app.location.LocationService;
import app.map.explore.ExploreManager;
import app.map.explore.LocationServiceManager;
import app.recording.dao.RecordingDataManager;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.melvetro.scompass.MainActivity;
import com.melvetro.scompass.R;
import com.melvetro.scompass.main.HomeTabLayout;
import com.melvetro.scompass.map.ExploredActivity;
import com.melvetro.scompass.map.database_entity.RecordedPathTable;
import com.melvetro.scompass.map.database_entity.RecordedRouteTable;
import com.melvetro.scompass.map.entity.RealTimeLocationData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    private LocationManager locationManager;
    private ActivityController<MainActivity> main;
    private MapFragment map;
    /**
     * Starts at wall-clock time and give adds 2500 ms per fix, so fix timestamps rise 2.5 s apart
     * unless a test first subtracts from it.
     */
    private long fixTime = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted and GPS is enabled on the shadow LocationManager before the
        // activity starts, because give sends its fixes through the GPS provider of this same
        // manager.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // The managers are process singletons; each test is a fresh process for them.
        setField(ExploreManager.class, null, "instance", null);
        // The LocationServiceManager instance is kept, but its fields are emptied: no service, not
        // bound, no listeners and no queued tasks from a previous test.
        LocationServiceManager lsm = LocationServiceManager.getInstance();
        setField(LocationServiceManager.class, lsm, "service", null);
        ((java.util.concurrent.atomic.AtomicBoolean) getField(lsm, "serviceBound")).set(false);
        ((Collection<?>) getField(lsm, "continuousListeners")).clear();
        ((Collection<?>) getField(lsm, "pendingTasks")).clear();

        // Robolectric hands bindService this binder of the manifest's location Service.
        LocationService service = Robolectric.setupService(LocationService.class);
        // Maps the Service's ComponentName to the binder of a Robolectric-built LocationService,
        // so the app's bindService call connects to a real LocationService instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationService.class), service.onBind(new Intent(app, LocationService.class)));

        // setup() takes the activity through create, start and resume. Selecting the map tab then
        // adds the fragment, and idle runs the posted transaction so the fragment can be found by
        // its tag, the tab id as a string.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeTabLayout tabs = main.get().findViewById(R.id.home_tab_layout);
        tabs.selectTabByTag(MainActivity.TAB_MAP);
        idle();
        map = (MapFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(MainActivity.TAB_MAP));
        // onAttach clears recording_path in the background.
        waitFor(() -> RecordingDataManager.getInstance().getAllRecordingPaths().isEmpty());
    }

    /**
     * Ten fixes 0.0007° of latitude apart are about 77.8 m each (0.0007 × ~111.2 km per degree).
     */
    @Test
    public void recordingStoresEachFixDrawsTheLineAndCountsTheMileage() throws Exception {
        map.getView().findViewById(R.id.iv_recording_start).performClick();
        // Runs the work posted by the click, so isRunning reflects the started recording.
        idle();
        assertTrue(ExploreManager.getInstance().isRunning());

        List<LatLng> fixes = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            fixes.add(give(39.9 + i * 0.0007, 116.39));
        }
        // Rows are written in the background, so the test polls for all ten instead of asserting
        // at once.
        waitFor(() -> RecordingDataManager.getInstance().getAllRecordingPaths().size() == 10);
        assertEquals(39.9 + 9 * 0.0007, RecordingDataManager.getInstance().getLatestRecordingPath().getLat(), 1e-9);
        // Nine gaps of about 77.8 m give roughly 700 m, so the latest row's running total must
        // exceed 650.
        assertTrue(RecordingDataManager.getInstance().getLatestRecordingPath().getTotalMileage() > 650);

        Polyline line = (Polyline) getField(map, "recordingPolyline");
        // Only the first ten points are compared, in order; the polyline must match the fixes
        // exactly.
        assertEquals(fixes, line.getPoints().subList(0, 10));

        // The first fix readies the location Service; the next nine reach ExploreManager.
        float total = ExploreManager.getInstance().getTotalDistance();
        // Nine fixes reach ExploreManager, which leaves eight gaps: 8 × 77.8 = 622.4 m, allowed to
        // be off by 2 m.
        assertEquals(8 * 77.8, total, 2);
        TextView bubble = (TextView) getField(map, "mileageText");
        // The bubble shows kilometres to one decimal: 622.4 m becomes "0.6km" when the default
        // locale uses a dot.
        assertEquals(String.format(Locale.getDefault(), "%.1fkm", total / 1000), bubble.getText().toString());
        TextView panelMileage = map.getView().findViewById(R.id.info_data1);
        // The info panel shows a different figure from the bubble: "1" here, while the bubble
        // reads about 0.6 km.
        assertEquals("1", panelMileage.getText().toString());
    }

    /**
     * Seven fixes are stored, the route is saved from ExploredActivity, and the saved path keeps
     * only the start, the corner and the end.
     */
    @Test
    public void savingWritesTheRouteAndItsSimplifiedPath() throws Exception {
        map.getView().findViewById(R.id.iv_recording_start).performClick();
        idle();
        // Four steps north, then three east: the corner is the only inner point kept.
        for (int i = 0; i < 4; i++) {
            // Latitude 30, 30.0007, 30.0014 and 30.0021 at longitude 120.
            give(30 + i * 0.0007, 120);
        }
        for (int i = 1; i < 4; i++) {
            // At latitude 30.0021, longitude 120.0008, 120.0016 and 120.0024.
            give(30 + 3 * 0.0007, 120 + i * 0.0008);
        }
        waitFor(() -> RecordingDataManager.getInstance().getAllRecordingPaths().size() == 7);
        // The running total on the last row is taken before saving; the saved route's mileage must
        // equal it.
        float total = RecordingDataManager.getInstance().getLatestRecordingPath().getTotalMileage();

        // Pressing the same button while recording opens ExploredActivity rather than stopping at
        // once.
        map.getView().findViewById(R.id.iv_recording_start).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ExploredActivity.class.getName(), intent.getComponent().getClassName());

        // Back leaves without saving.
        ExploredActivity back = Robolectric.buildActivity(ExploredActivity.class, intent).setup().get();
        back.findViewById(R.id.top_left_btn).performClick();
        idle();
        assertTrue(back.isFinishing());
        // Leaving by the back button keeps the recording running.
        assertTrue(ExploreManager.getInstance().isRunning());

        // A second instance is built from the same intent to do the actual save.
        ExploredActivity explored = Robolectric.buildActivity(ExploredActivity.class, intent).setup().get();
        EditText name = explored.findViewById(R.id.et_explored_name);
        // The name box is prefilled with today's date as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date()), name.getText().toString());
        // The nanoTime suffix makes the name unique, so the name filter below finds only the route
        // saved by this test.
        String routeName = "north then east " + System.nanoTime();
        name.setText(routeName);
        explored.findViewById(R.id.tv_dig_save).performClick();
        // Saving finishes the activity asynchronously, so the test polls for isFinishing.
        waitFor(explored::isFinishing);
        assertFalse(ExploreManager.getInstance().isRunning());
        // A successful save stops ExploreManager and empties recording_path.
        assertTrue(RecordingDataManager.getInstance().getAllRecordingPaths().isEmpty());
        // A later fix no longer counts: the mileage bubble stays hidden.
        give(30.01, 120);
        assertEquals(0, ExploreManager.getInstance().getTotalDistance(), 0);
        assertFalse(((com.amap.api.maps.model.Marker) getField(map, "locationMarker")).isInfoWindowShown());
        // The info panel and the next photo dot read the mileage: it starts again from 0.
        assertEquals(0, ((RealTimeLocationData) getField(map, "realTimeData")).currentMileage, 0);

        List<RecordedRouteTable> saved = new ArrayList<>();
        // observeAllRoutes may emit several lists; every matching route is collected, and the
        // subscription is disposed once one is found.
        Disposable routes = RecordingDataManager.getInstance().observeAllRoutes().subscribe(all -> {
            for (RecordedRouteTable r : all) {
                if (routeName.equals(r.getName())) {
                    saved.add(r);
                }
            }
        });
        waitFor(() -> !saved.isEmpty());
        routes.dispose();
        RecordedRouteTable route = saved.get(0);
        // The saved mileage equals the pre-save running total to within 0.01.
        assertEquals(total, route.getMileage(), 0.01);

        List<List<RecordedPathTable>> paths = new ArrayList<>();
        // Paths are linked to the route by its uuid; the first emitted list is used.
        Disposable pathSub = RecordingDataManager.getInstance().observePathsByUuid(route.getUuid()).subscribe(paths::add);
        waitFor(() -> !paths.isEmpty());
        pathSub.dispose();
        List<RecordedPathTable> path = paths.get(0);
        // The seven fixes reduce to three points: (30, 120), the corner (30.0021, 120) and
        // (30.0021, 120.0024).
        assertEquals(3, path.size());
        assertEquals(30, path.get(0).getLat(), 1e-9);
        assertEquals(30 + 3 * 0.0007, path.get(1).getLat(), 1e-9);
        assertEquals(120, path.get(1).getLng(), 1e-9);
        assertEquals(120 + 3 * 0.0008, path.get(2).getLng(), 1e-9);
    }

    /**
     * Three fixes give one 77.8 m gap counted by ExploreManager, because the first fix only
     * readies the location Service.
     */
    @Test
    public void exploreBarStartButtonStartsARecording() {
        map.getView().findViewById(R.id.tv_state_btn).performClick();
        // ButterKnife's click debounce is re-enabled by a post on the main looper.
        idle();
        assertTrue(ExploreManager.getInstance().isRunning());

        for (int i = 0; i < 3; i++) {
            give(31 + i * 0.0007, 121);
        }
        waitFor(() -> RecordingDataManager.getInstance().getAllRecordingPaths().size() == 3);
        assertEquals(77.8, ExploreManager.getInstance().getTotalDistance(), 1);
    }

    /**
     * A GPS fix 2.5 s after the last one, after 2.5 s of clock.
     */
    private LatLng give(double lat, double lng) {
        // Advances the main looper clock by 2.5 s first, so the elapsed-realtime stamp read below
        // also moves 2.5 s per fix.
        shadowOf(Looper.getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS);
        fixTime += 2500;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(fixTime);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The shadow LocationManager hands the fix to its registered GPS listeners; idle then runs
        // whatever they post.
        shadowOf(locationManager).simulateLocation(fix);
        idle();
        // Returns the fix as a LatLng so tests can compare it with polyline points.
        return new LatLng(lat, lng);
    }

    private static Object getField(Object target, String name) throws Exception {
        // Looks the field up on the target's runtime class only, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        // The declaring class is passed separately, so a static field can be set with a null
        // target, as setUp does for ExploreManager.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    /**
     * The set-off hint is hidden until a recording starts.
     */
    @Test
    public void startingARecordingShowsTheSetOffHint() {
        assertEquals(android.view.View.GONE, map.getView().findViewById(R.id.iv_set_off_hint).getVisibility());
        map.getView().findViewById(R.id.iv_recording_start).performClick();
        idle();
        assertEquals(android.view.View.VISIBLE, map.getView().findViewById(R.id.iv_set_off_hint).getVisibility());
    }

    /**
     * After the first MainActivity is destroyed and a new one starts a recording, only the new
     * map's hint turns visible. The hint view kept from the destroyed map stays GONE, so that map
     * no longer gets recording updates.
     */
    @Test
    public void aClosedMapTabNoLongerHearsTheRecording() {
        android.view.View oldHint = map.getView().findViewById(R.id.iv_set_off_hint);
        main.pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((HomeTabLayout) main.get().findViewById(R.id.home_tab_layout)).selectTabByTag(MainActivity.TAB_MAP);
        idle();
        map = (MapFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(MainActivity.TAB_MAP));
        map.getView().findViewById(R.id.iv_recording_start).performClick();
        idle();
        assertEquals(android.view.View.VISIBLE, map.getView().findViewById(R.id.iv_set_off_hint).getVisibility());
        assertEquals(android.view.View.GONE, oldHint.getVisibility());
    }

    /**
     * The first fix only readies the Service. In the loop, subtracting 2000 ms before give adds
     * 2500 ms spaces the fix timestamps 0.5 s apart, while the looper clock still moves 2.5 s.
     */
    @Test
    public void fixesUnderASecondApartStillCountTheMileage() {
        map.getView().findViewById(R.id.iv_recording_start).performClick();
        idle();
        give(32, 122);
        // 15 m steps half a second apart: 30 m/s, as from a car.
        for (int i = 0; i < 4; i++) {
            fixTime -= 2000;
            // Steps of 0.000135° are about 15 m. The i = 0 fix repeats the first position, so only
            // i = 1 to 3 add distance: 3 × 15 = 45 m.
            give(32 + i * 0.000135, 122);
        }
        assertEquals(3 * 15, ExploreManager.getInstance().getTotalDistance(), 1);
    }

    /**
     * The recording is stopped with no fixes at all, so saving has no points to write.
     */
    @Test
    public void savingWithNoPointsSaysItFailedAndStaysOpen() {
        map.getView().findViewById(R.id.iv_recording_start).performClick();
        idle();
        map.getView().findViewById(R.id.iv_recording_start).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        ExploredActivity explored = Robolectric.buildActivity(ExploredActivity.class, intent).setup().get();
        explored.findViewById(R.id.tv_dig_save).performClick();
        // Waits for either outcome so the test cannot hang, then requires the failure toast and an
        // activity that is still open.
        waitFor(() -> explored.isFinishing() || "保存失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("保存失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(explored.isFinishing());
    }
}
