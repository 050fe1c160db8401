/*
 * Seeds dots, routes and path points through RecordingDataManager, then builds the track screens
 * and checks what they show, start and delete. The screens covered are the GuJiActivity pager with
 * its dot and route lists, RouteInfoActivity, LocationInfoActivity, DotMapActivity, the
 * DotBreviaryView panel and GoHereDialog. Data reaches the screens asynchronously, so checks wait
 * with waitFor from app.MainLooper. Rows are then found by id or uuid, never by position. Screens
 * opened through a static start method are built from the intent recorded on the application's
 * shadow. Private fields are read with ReflectionHelpers.
 */
package com.melvetro.scompass.map;

import static app.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import app.map.DaDianFragment;
import app.map.GuJiFragment;
import app.map.RecordedDotAdapter;
import app.map.RecordedRouteAdapter;
import app.recording.dao.RecordingDataManager;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.melvetro.scompass.R;
import com.melvetro.scompass.map.database_entity.RecordedDotTable;
import com.melvetro.scompass.map.database_entity.RecordedPathTable;
import com.melvetro.scompass.map.database_entity.RecordedRouteTable;
import com.melvetro.scompass.map.entity.LocationBean;
import com.melvetro.scompass.map.entity.PointPOIDTO;
import com.melvetro.scompass.map.entity.TrackPointMarkBean;
import com.melvetro.scompass.map.widget.DotBreviaryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The saved routes and dots screens, with rows written through RecordingDataManager. The manager
 * is process-wide, so each test uses rows of its own (unique uuid, note) and looks for them.
 */
@RunWith(RobolectricTestRunner.class)
public class TracksScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The screens read the same manager, so rows inserted here appear in them.
     */
    private final RecordingDataManager manager = RecordingDataManager.getInstance();

    @Test
    public void guJiListsTheDotAndTheRouteAndATapOpensTheRoute() {
        String uuid = "list-" + System.nanoTime();
        RecordedDotTable dot = insertDot("/storage/emulated/0/DCIM/list.jpg", uuid);
        // The uuid is passed twice, and the row's name label shows it. The distance 1234.6 appears
        // as "1235米", rounded to the nearest metre.
        manager.insertRoute(new RecordedRouteTable(0, uuid, 86_400_000L, 90_000_000L, 1234.6, 0, false, 0, false, uuid));

        GuJiActivity activity = Robolectric.buildActivity(GuJiActivity.class,
                new Intent(app, GuJiActivity.class)).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.vp_guji);
        // Page 0 holds the dot list and page 1 the route list.
        assertEquals(2, pager.getAdapter().getItemCount());

        RecyclerView dots = pageList(activity, 0, DaDianFragment.class, R.id.rv_dadian);
        // The dot is matched by its database id because rows from other tests may share the list.
        waitFor(() -> indexOfDot(((RecordedDotAdapter) dots.getAdapter()).getData(), dot.getId()) >= 0);

        // By default ViewPager2 creates only the current page, so the route fragment exists only
        // after the pager moves to page 1.
        pager.setCurrentItem(1, false);
        RecyclerView routes = pageList(activity, 1, GuJiFragment.class, R.id.rv_route);
        RecordedRouteAdapter adapter = (RecordedRouteAdapter) routes.getAdapter();
        waitFor(() -> indexOfRoute(adapter.getData(), uuid) >= 0);
        // The index is looked up again after waiting because the row's position depends on the
        // other rows present.
        View row = rowOf(routes, indexOfRoute(adapter.getData(), uuid));
        assertEquals(uuid, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1235米", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());

        row.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RouteInfoActivity.class.getName(), started.getComponent().getClassName());
        // The route is handed over as the string extra "route_db_ID" holding its uuid.
        assertEquals(uuid, started.getStringExtra("route_db_ID"));
    }

    @Test
    public void deletingARouteAfterConfirmRemovesItAndItsPath() {
        String uuid = "del-" + System.nanoTime();
        manager.insertRoute(new RecordedRouteTable(0, uuid, 1000L, 2000L, 10, 0, false, 0, false, uuid));
        // Two path points share the route's uuid so that deleting the route can be checked to
        // remove them as well.
        manager.insertPaths(Arrays.asList(path(uuid, 30.0, 120.0), path(uuid, 30.1, 120.1)));

        GuJiActivity activity = Robolectric.buildActivity(GuJiActivity.class,
                new Intent(app, GuJiActivity.class)).setup().get();
        ((ViewPager2) activity.findViewById(R.id.vp_guji)).setCurrentItem(1, false);
        RecyclerView routes = pageList(activity, 1, GuJiFragment.class, R.id.rv_route);
        RecordedRouteAdapter adapter = (RecordedRouteAdapter) routes.getAdapter();
        waitFor(() -> indexOfRoute(adapter.getData(), uuid) >= 0);

        // The delete icon first opens a confirm dialog; nothing is removed until it is confirmed.
        rowOf(routes, indexOfRoute(adapter.getData(), uuid)).findViewById(R.id.iv_delete).performClick();
        confirmLatestDialog();

        waitFor(() -> indexOfRoute(adapter.getData(), uuid) < 0);
        List<List<RecordedPathTable>> paths = new ArrayList<>();
        // Each emission is a full list of the uuid's path rows, so only the latest one tells
        // whether they are gone.
        manager.observePathsByUuid(uuid).subscribe(paths::add);
        waitFor(() -> !paths.isEmpty());
        assertTrue(paths.get(paths.size() - 1).isEmpty());
    }

    @Test
    public void routeInfoDrawsThePathWithStartAndFinish() {
        String uuid = "route-" + System.nanoTime();
        // Three points in order; the camera check below expects the centre of their bounds.
        manager.insertPaths(Arrays.asList(path(uuid, 30.0, 120.0), path(uuid, 30.5, 120.5), path(uuid, 31.0, 121.0)));

        RouteInfoActivity.start(app, uuid);
        RouteInfoActivity activity = Robolectric.buildActivity(RouteInfoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // pathLine stays null until the points have loaded and the line is drawn.
        waitFor(() -> ReflectionHelpers.getField(activity, "pathLine") != null);

        Polyline line = ReflectionHelpers.getField(activity, "pathLine");
        // The line keeps the insertion order of the points, with no reordering or thinning.
        assertEquals(Arrays.asList(new LatLng(30.0, 120.0), new LatLng(30.5, 120.5), new LatLng(31.0, 121.0)),
                line.getPoints());
        Marker start = ReflectionHelpers.getField(activity, "startMarker");
        Marker finish = ReflectionHelpers.getField(activity, "finishMarker");
        assertEquals(new LatLng(30.0, 120.0), start.getOptions().getPosition());
        assertEquals(new LatLng(31.0, 121.0), finish.getOptions().getPosition());
        // The camera is fitted to the path once the bounds arrive on the main thread.
        waitFor(() -> {
            LatLng target = activity.mapView.getMap().getCameraPosition().target;
            // The bounds run 30.0–31.0 by 120.0–121.0, so their centre, 30.5 by 120.5, must become
            // the target, within 0.01.
            return Math.abs(target.latitude - 30.5) < 0.01 && Math.abs(target.longitude - 120.5) < 0.01;
        });
    }

    @Test
    public void locationInfoShowsTheDotOpensItsMapAndDeletesIt() {
        String note = "note-" + System.nanoTime();
        RecordedDotTable dot = insertDot("/storage/emulated/0/DCIM/info.jpg", note);

        LocationInfoActivity.start(app, dot.getId());
        LocationInfoActivity activity = Robolectric.buildActivity(LocationInfoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView des = activity.findViewById(R.id.dig_des);
        waitFor(() -> note.contentEquals(des.getText()));
        // An altitude of 12.8 is shown as "12m", which means the fraction is dropped, not rounded
        // to 13.
        assertEquals("12m", ((TextView) activity.findViewById(R.id.dig_alt)).getText().toString());
        // 30.25° is 30° plus 0.25×60 = 15 minutes, and 120.5° is 120° plus 30 minutes, with zero
        // seconds in both.
        assertEquals("N30°15'0''", ((TextView) activity.findViewById(R.id.dig_N)).getText().toString());
        assertEquals("E120°30'0''", ((TextView) activity.findViewById(R.id.dig_E)).getText().toString());

        // The small map's full-screen button opens the dot on the full map.
        clickBound(activity.findViewById(R.id.iv_fullScreen));
        Intent mapIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DotMapActivity.class.getName(), mapIntent.getComponent().getClassName());

        activity.findViewById(R.id.iv_delete_dadian).performClick();
        confirmLatestDialog();
        // The screen finishes right after the confirm, while the dot's removal from the store is
        // awaited separately.
        assertTrue(activity.isFinishing());
        waitFor(() -> indexOfDot(manager.getAllDots(), dot.getId()) < 0);
    }

    @Test
    public void dotMapShowsTheDotMarkerAndHidesTheControls() {
        RecordedDotTable dot = insertDot("/storage/emulated/0/DCIM/map.jpg", "map-" + System.nanoTime());
        LocationInfoActivity.start(app, dot.getId());
        LocationInfoActivity info = Robolectric.buildActivity(LocationInfoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The full-screen button is pressed only once the small map holds the dot in pointInfo.
        waitFor(() -> ReflectionHelpers.getField(info.findViewById(R.id.small_map), "pointInfo") != null);
        clickBound(info.findViewById(R.id.iv_fullScreen));

        DotMapActivity activity = Robolectric.buildActivity(DotMapActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        List<Marker> markers = ReflectionHelpers.getField(activity, "markers");
        // A single dot gives exactly one marker, and the camera is centred on it.
        assertEquals(1, markers.size());
        assertEquals(new LatLng(30.25, 120.5), markers.get(0).getOptions().getPosition());
        assertEquals(new LatLng(30.25, 120.5), activity.mapView.getMap().getCameraPosition().target);

        float zoom = activity.mapView.getMap().getCameraPosition().zoom;
        clickBound(activity.mapZoomin);
        // One zoom-in click raises the zoom by exactly one level.
        assertEquals(zoom + 1, activity.mapView.getMap().getCameraPosition().zoom, 0.001);

        clickBound(activity.mapHiddenShow);
        // Hiding the controls makes them INVISIBLE rather than GONE, and mapChange stops taking
        // clicks.
        assertEquals(View.INVISIBLE, activity.mapZoomin.getVisibility());
        assertFalse(activity.mapChange.isClickable());

        activity.findViewById(R.id.top_left_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dotMapShowsAPointThatHasNoPidYet() {
        // The bean carries coordinates but no pid; the marker must still be placed from them.
        LocationBean point = new LocationBean();
        point.setLat(30.25);
        point.setLng(120.5);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DotMapActivity.launch(from, point, "no pid", "me", false);
        DotMapActivity activity = Robolectric.buildActivity(DotMapActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        List<Marker> markers = ReflectionHelpers.getField(activity, "markers");
        assertEquals(new LatLng(30.25, 120.5), markers.get(0).getOptions().getPosition());
    }

    @Test
    public void dotPanelReboundFromAPickablePoiHidesThePickButton() {
        DotBreviaryView panel = new DotBreviaryView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        PointPOIDTO poi = new PointPOIDTO();
        poi.setPid(7L);
        // With a pid and these flags, the POI binding shows the pick button.
        panel.bindPoi(poi, true, false, true);
        assertEquals(View.VISIBLE, panel.tvPickDot.getVisibility());

        panel.bindTrackPoint(new TrackPointMarkBean(null, 8L, null, null, null,
                new BigDecimal("120.5"), new BigDecimal("30.25"), "track point"));
        // A later bind hides the button again, so visibility left by an earlier POI bind does not
        // carry over.
        assertEquals(View.GONE, panel.tvPickDot.getVisibility());
        // The POI is bound again first so that the location bind starts from a visible button.
        panel.bindPoi(poi, true, false, true);
        LocationBean location = new LocationBean();
        location.setPid(9L);
        panel.bindLocation(location, true, true);
        assertEquals(View.GONE, panel.tvPickDot.getVisibility());
    }

    @Test
    public void goHereOpensGaodeNavigationWithEachParameterOnce() {
        // Registering a package with this name is what makes the dialog offer the tvGaoDeMap
        // option.
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.autonavi.minimap"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoHereDialog dialog = new GoHereDialog();
        dialog.showWithCoords(activity.getSupportFragmentManager(), "go_here",
                new BigDecimal("30.25"), new BigDecimal("120.5"));
        // Idling runs the DialogFragment's transaction so its views exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.tvGaoDeMap.getVisibility());

        clickBound(dialog.tvGaoDeMap);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", started.getPackage());
        // The coordinates keep the BigDecimal string forms, "30.25" and "120.5", and each
        // parameter appears exactly once.
        assertEquals("androidamap://navi?sourceApplication=手抓地图&lat=30.25&lon=120.5&dev=0&t=4",
                started.getData().toString());
    }

    private static PackageInfo packageInfo(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        return info;
    }

    private RecordedDotTable insertDot(String img, String note) {
        // Arguments are in lng, lat order: 120.5, 30.25, then 12.8 for the altitude. blockingAwait
        // returns only once the insert has completed.
        manager.insertDot(new RecordedDotTable(120.5, 30.25, 12.8, 1_600_000_000_000L, img,
                null, note, 0, 0f, 0, 0)).blockingAwait();
        // The store assigns the id, so the saved row is found again by its note, which must be
        // unique. An AssertionError follows if no row matches.
        for (RecordedDotTable row : manager.getAllDots()) {
            if (note.equals(row.getDes())) {
                return row;
            }
        }
        throw new AssertionError("dot not saved");
    }

    private static RecordedPathTable path(String uuid, double lat, double lng) {
        // The table takes longitude before latitude, so the helper swaps its lat, lng arguments
        // into that order.
        return new RecordedPathTable(0, lng, lat, 10, 1, 1000L, 0f, 0, uuid);
    }

    /**
     * The list of the pager's page, once the page's fragment has its view.
     */
    private static RecyclerView pageList(GuJiActivity activity, int page, Class<? extends Fragment> type, int listId) {
        waitFor(() -> {
            // "f" followed by the position is the tag ViewPager2's FragmentStateAdapter gives its
            // page fragments when item ids equal positions.
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + page);
            // The wait needs both the right fragment type and a created view, since the list lives
            // inside that view.
            return type.isInstance(f) && f.getView() != null;
        });
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("f" + page)
                .requireView().findViewById(listId);
        assertNotNull(list.getAdapter());
        return list;
    }

    private static View rowOf(RecyclerView list, int position) {
        // A RecyclerView only has holders for rows that are laid out, so the row is scrolled into
        // place and then awaited.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int indexOfDot(List<RecordedDotTable> dots, long id) {
        for (int i = 0; i < dots.size(); i++) {
            if (dots.get(i).getId() == id) {
                return i;
            }
        }
        // -1 means absent, so waits use >= 0 for "has appeared" and < 0 for "has been removed".
        return -1;
    }

    private static int indexOfRoute(List<RecordedRouteTable> routes, String uuid) {
        for (int i = 0; i < routes.size(); i++) {
            if (uuid.equals(routes.get(i).getUuid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * ButterKnife drops clicks until its re-enable runs on the main looper, so idle after each.
     */
    private static void clickBound(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The latest dialog is the confirm dialog just opened by a delete click, and tv_confirm is
        // its accept view.
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void locationInfoLeftNoLongerFollowsItsDot() throws InterruptedException {
        String note = "left-" + System.nanoTime();
        RecordedDotTable dot = insertDot("/storage/emulated/0/DCIM/left.jpg", note);
        LocationInfoActivity.start(app, dot.getId());
        org.robolectric.android.controller.ActivityController<LocationInfoActivity> screen =
                Robolectric.buildActivity(LocationInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor(() -> note.contentEquals(((TextView) screen.get().findViewById(R.id.dig_des)).getText()));
        // The screen is taken through pause, stop and destroy before the dot is changed.
        screen.pause().stop().destroy();

        // The dot changes after the screen is closed; another reader of it sees the change.
        List<RecordedDotTable> seen = new ArrayList<>();
        // A separate observer of the same dot shows when the edit has actually been emitted.
        io.reactivex.disposables.Disposable reader = manager.observeDotById(dot.getId()).subscribe(seen::add);
        waitFor(() -> !seen.isEmpty());
        dot.setDes(note + " edited");
        // The edited row keeps its id, so writing it back updates the stored dot.
        manager.insertDot(dot).blockingAwait();
        waitFor(() -> !seen.isEmpty() && (note + " edited").equals(seen.get(seen.size() - 1).getDes()));
        reader.dispose();
        // Twenty rounds of idling with short sleeps give any late emission time to reach the
        // closed screen on the main thread before its header is read.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The closed screen's header keeps the dot it showed.
        Object head = ReflectionHelpers.getField(screen.get(), "headView");
        // headView's private location still carries the original note, not the edited one.
        assertEquals(note, ((LocationBean) ReflectionHelpers.getField(head, "location")).getDes());
    }
}
