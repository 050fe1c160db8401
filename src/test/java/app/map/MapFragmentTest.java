/*
 * Drives the map tab of MainActivity under Robolectric and checks zoom buttons, style choice
 * through MapChangerActivity, the GPS info panel, follow mode, the long-press add-point card and
 * the explore bar, plus small checks on a layer row, a pager adapter and the guide overlay. Most
 * tests begin with openMapTab, which keeps the activity controller in the main field so that
 * chooseStyle can later read the intents the activity started and pause and resume it. After each
 * UI step the main looper is idled so that posted work runs before the assertions read the views.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.robolectric.RuntimeEnvironment;

import app.map.helper.MapStyleUtil;
import app.ui.decor.ViewPagerAdapter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.melvetro.scompass.MainActivity;
import com.melvetro.scompass.R;
import com.melvetro.scompass.main.HomeTabLayout;
import com.melvetro.scompass.map.MapChangerActivity;
import com.melvetro.scompass.map.entity.LayerEntity;
import com.melvetro.scompass.map.guide.GuideView;
import com.melvetro.scompass.map.widget.MapMenuItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    /**
     * Set by openMapTab and read by chooseStyle, so chooseStyle must only be called after
     * openMapTab in the same test.
     */
    private ActivityController<MainActivity> main;

    /**
     * Starts the home screen and opens its map tab.
     */
    private MapFragment openMapTab() {
        // setup() takes the activity through create, start and resume, so the tab layout exists
        // before a tab is chosen.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeTabLayout tabs = main.get().findViewById(R.id.home_tab_layout);
        tabs.selectTabByTag(MainActivity.TAB_MAP);
        // The tab switch runs its fragment transaction on the main looper; without idling,
        // findFragmentByTag could return null.
        shadowOf(Looper.getMainLooper()).idle();
        // The map fragment is tagged with the tab constant turned into a string, so the lookup
        // must use that same form.
        return (MapFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(MainActivity.TAB_MAP));
    }

    /**
     * Sends a down and an up at the view's origin with no move between them, so that listeners
     * acting on raw touch events see a tap, and then runs whatever the tap posted.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the map tab with location allowed and sends it one GPS fix.
     */
    private MapFragment openMapTabWithFix() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and provider are both set before the tab opens, so the fragment finds
        // location allowed when it starts its location requests.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        MapFragment map = openMapTab();
        assertTrue(map.isVisible());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.916527);
        fix.setLongitude(116.397128);
        fix.setAltitude(52);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // Advances the looper clock three seconds so that delayed work queued while the tab opened
        // runs before the fix is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        shadowOf(locationManager).simulateLocation(fix);
        // The simulated fix reaches listeners through the main looper, so it is drained before the
        // panel is read.
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    @Test
    public void layerRowReboundToAnotherLayerLeavesTheFirstLayerAlone() {
        // The row only needs an activity context, so a bare Activity stands in for the home
        // screen.
        MapMenuItemView row = new MapMenuItemView(Robolectric.buildActivity(Activity.class).setup().get());
        LayerEntity first = new LayerEntity(101L, 1, "first", "0xFF3366", null, false);
        LayerEntity second = new LayerEntity(102L, 1, "second", "0x33AA66", 3, true);
        row.bindLayer(first);
        row.bindLayer(second);
        // Binding the second layer must not change the first one's open flag.
        assertFalse(first.getOpen());

        // The click acts on the layer bound last: the second layer ends closed and the first stays
        // as it was.
        row.performClick();
        assertFalse(second.getOpen());
        assertFalse(first.getOpen());
    }

    @Test
    public void pagerAdapterBuiltFromViewsOnlyHasNoPageTitles() {
        View page = new View(RuntimeEnvironment.getApplication());
        // An adapter built only from a list of views has no titles to give, so page 0 answers
        // null.
        assertNull(new ViewPagerAdapter(Collections.singletonList(page)).getPageTitle(0));
    }

    @Test
    public void guideOverlayDrawsAgainAfterItIsDetachedAndAttachedAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        GuideView guide = new GuideView(activity);
        guide.setPos(new int[]{50, 50});
        guide.setHollowBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        // Two rounds: the first attaches the overlay, the second detaches it and attaches it
        // again, and after each one a draw must not find its mask bitmap recycled.
        for (int attach = 0; attach < 2; attach++) {
            content.removeView(guide);
            content.addView(guide);
            shadowOf(Looper.getMainLooper()).idle();
            // The canvas is the size the overlay got from layout, which is why the looper is idled
            // first.
            guide.draw(new Canvas(Bitmap.createBitmap(guide.getWidth(), guide.getHeight(), Bitmap.Config.ARGB_8888)));
            assertFalse(guide.maskBitmap.isRecycled());
        }
    }

    @Test
    public void mapTabShowsAndGpsFixReachesInfoPanel() {
        MapFragment map = openMapTabWithFix();
        TextView coordinate = map.getView().findViewById(R.id.info_coordinate);
        TextView altitude = map.getView().findViewById(R.id.info_altitude);
        // The coordinate line gives longitude before latitude, with the six decimals of the fix.
        assertEquals("当前坐标(度) 116.397128,39.916527 复制", coordinate.getText().toString());
        // The altitude is printed as a float, so 52 shows as 52.0.
        assertEquals("当前海拔(m) 52.0", altitude.getText().toString());
    }

    @Test
    public void satelliteChosenAfterTheDarkStyleTurnsTheDarkStyleOff() {
        MapFragment map = openMapTab();
        AMap aMap = map.mapView.getMap();
        chooseStyle(map, R.id.map_change_dark);
        // The dark style is a custom style that is switched on in the map.
        assertTrue(customStyleOn(aMap));

        // Choosing satellite afterwards must both change the map type and switch the custom style
        // off.
        chooseStyle(map, R.id.map_change_normal_sate);
        assertEquals(AMap.MAP_TYPE_SATELLITE, aMap.getMapType());
        assertFalse(customStyleOn(aMap));
    }

    @Test
    public void plusAndMinusChangeTheZoomLabel() {
        MapFragment map = openMapTab();
        TextView zoom = map.getView().findViewById(R.id.tv_zoom);
        // The label starts at 4.4 and each button moves it one step: plus gives 5.4, then two
        // minus taps give 3.4.
        assertEquals("4.4级", zoom.getText().toString());

        touch(map.getView().findViewById(R.id.iv_zoom_large));
        assertEquals("5.4级", zoom.getText().toString());

        touch(map.getView().findViewById(R.id.iv_zoom_small));
        touch(map.getView().findViewById(R.id.iv_zoom_small));
        assertEquals("3.4级", zoom.getText().toString());
    }

    @Test
    public void dragOnTheMapEndsFollowModeAndTouchDownClosesTheAddPointView() {
        MapFragment map = openMapTabWithFix();
        AMap aMap = map.mapView.getMap();
        // After the locate button and one second of idling, the location style type must be 4.
        touch(map.getView().findViewById(R.id.iv_explore_main_locate));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(4, aMap.getMyLocationStyle().getMyLocationType());

        long now = SystemClock.uptimeMillis();
        // A down and a move of 70 by 50 pixels is a drag, which must switch the location type from
        // 4 to 5.
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        assertEquals(5, aMap.getMyLocationStyle().getMyLocationType());

        aMap.performLongClick(new LatLng(34.5, 108.25));
        View addPoint = map.getView().findViewById(R.id.lcap_addPoint);
        assertEquals(View.VISIBLE, addPoint.getVisibility());
        // A later down on the map must hide the add-point card that the long press opened.
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, addPoint.getVisibility());
    }

    /**
     * Opens MapChangerActivity from the zoom label, picks a style and returns to the map.
     */
    private void chooseStyle(MapFragment map, int styleView) {
        // A click on the zoom label opens MapChangerActivity; the shadow records the intent
        // instead of starting it.
        map.getView().findViewById(R.id.tv_zoom).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MapChangerActivity.class.getName(), started.getComponent().getClassName());

        // The changer is built from the very intent the map tab sent, so any extras it carries are
        // kept.
        MapChangerActivity changer = Robolectric.buildActivity(MapChangerActivity.class, started).setup().get();
        // Pausing the home screen while the changer is in front, and resuming it after the changer
        // finishes, lets the map tab apply the stored style in its resume path.
        main.pause();
        changer.findViewById(styleView).performClick();
        // ButterKnife's click debounce is re-enabled by a post on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a style must close the changer, otherwise the map tab would not be back in
        // front.
        assertTrue(changer.isFinishing());
        main.resume();
    }

    private static boolean customStyleOn(AMap aMap) {
        // Reads the private enable field of the map's private customMapStyle object; renaming
        // either field in AMap breaks this helper.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(aMap, "customMapStyle"), "enable");
    }

    @Test
    public void mapStyleChosenInMapChangerIsStoredAndAppliedOnResume() {
        MapFragment map = openMapTab();
        AMap aMap = map.mapView.getMap();
        assertEquals(AMap.MAP_TYPE_NORMAL, aMap.getMapType());

        chooseStyle(map, R.id.map_change_normal_sate);
        // The choice is stored under the name amap_satellite as well as being shown on the map.
        assertEquals("amap_satellite", MapStyleUtil.getSavedMapStyle());
        assertEquals(AMap.MAP_TYPE_SATELLITE, aMap.getMapType());
    }

    @Test
    public void darkStyleShowsOnTheNormalMapAndLeavingItTurnsItOff() {
        MapFragment map = openMapTab();
        AMap aMap = map.mapView.getMap();
        chooseStyle(map, R.id.map_change_normal_sate);
        // Satellite first, then dark: the dark style must bring the map back to the normal type
        // and switch the custom style on.
        chooseStyle(map, R.id.map_change_dark);
        assertEquals(AMap.MAP_TYPE_NORMAL, aMap.getMapType());
        assertTrue(customStyleOn(aMap));

        // Flat keeps the normal type but must switch the custom style off.
        chooseStyle(map, R.id.map_change_flat);
        assertEquals(AMap.MAP_TYPE_NORMAL, aMap.getMapType());
        assertFalse(customStyleOn(aMap));
    }

    @Test
    public void aRecreatedViewGetsItsNewMapListenersAgain() {
        MapFragment map = openMapTab();
        FragmentManager fragments = main.get().getSupportFragmentManager();
        // Detaching and attaching again destroys and rebuilds the fragment's view, so mapView then
        // refers to a new map.
        fragments.beginTransaction().detach(map).commitNow();
        fragments.beginTransaction().attach(map).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The long press goes to the new map; the card only appears if the listeners were set on
        // this map and not only on the old one.
        map.mapView.getMap().performLongClick(new LatLng(34.5, 108.25));
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.lcap_addPoint).getVisibility());
    }

    @Test
    public void hideButtonHidesAndShowsTheExploreBar() {
        MapFragment map = openMapTab();
        View bar = map.getView().findViewById(R.id.escb_explore);
        View hide = map.getView().findViewById(R.id.iv_explore_main_hiddenShow);
        // The same button toggles: the first click hides the bar, the second shows it again.
        hide.performClick();
        assertEquals(View.GONE, bar.getVisibility());
        hide.performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
