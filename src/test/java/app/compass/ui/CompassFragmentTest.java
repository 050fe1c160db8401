/*
 * Runs the main screen's compass tab under Robolectric with shadow sensors, a shadow location
 * manager and a geocoder that always answers Beijing. Tests add sensors before startMain so the
 * fragment finds them when it registers, then push readings and read the heading, field, pressure
 * and location texts. Preferences are reset before each test. The activity is torn down after each
 * test so its EventBus subscription does not leak into the next.
 */
package app.compass.ui;

import static app.Sensors.addSensor;
import static app.Sensors.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melvetro.scompass.MainActivity;
import com.melvetro.scompass.R;
import com.melvetro.scompass.main.CompassSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.MainLooper;
import app.constants.AppConstants;
import app.core.base.thread.AppExecutors;
import app.permission.core.PermissionActivity;
import app.util.MmkvStore;

/**
 * Installs the geocoder shadow below for every test, so reverse geocoding never reaches a real
 * service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CompassFragmentTest.BeijingGeocoder.class)
public class CompassFragmentTest {

    /**
     * Answers every reverse-geocoding request with one address in Beijing.
     */
    @Implements(Geocoder.class)
    public static class BeijingGeocoder {
        /**
         * Reporting the geocoder as present makes the app use it rather than skip address lookup.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * The listener form of getFromLocation answers synchronously with one fixed address,
         * whatever coordinates are asked.
         */
        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults,
                                       Geocoder.GeocodeListener listener) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("北京市");
            address.setLocality("北京市");
            address.setAddressLine(0, "北京市东城区正义路2号");
            listener.onGeocode(Collections.singletonList(address));
        }
    }

    private Application app;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test starts with location never requested and compass style 0, the style that turns
        // the dial rather than the needle.
        MmkvStore.putBoolean(AppConstants.PrefKeys.LOCATION_REQUESTED, false);
        MmkvStore.putInt(AppConstants.PrefKeys.COMPASS_STYLE, 0);
    }

    /**
     * Starts the app's main screen, whose first tab is the compass, and waits for its sensor setup.
     */
    private ActivityController<MainActivity> startMain() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Sensor setup finishes on AppExecutors, so the drain must follow setup before any reading
        // is sent.
        drain();
        return controller;
    }

    /**
     * The compass subscribes to the process-wide EventBus until it is destroyed.
     */
    @After
    public void tearDown() {
        if (controller != null) {
            // Each step is needed so the fragment unregisters before the next test builds a new
            // activity in the same process.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Queues a no-op on AppExecutors and waits up to 5 seconds for it to run. It then idles the
     * main looper so results posted back to the main thread are applied.
     */
    private static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AppExecutors.getInstance().execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CompassFragment compass(MainActivity activity) {
        // Tab fragments are tagged with their tab index as a string.
        return (CompassFragment) activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(MainActivity.TAB_COMPASS));
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void orientationEventTurnsHeadingText() throws Exception {
        Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
        addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        MainActivity activity = startMain().get();
        // Before any reading the heading text is "北 0°".
        assertEquals("北 0°", text(activity, R.id.text_compass));

        // Orientation values are azimuth, pitch and roll in degrees. An azimuth of 100 is labelled
        // 东.
        send(orientation, 100f, 0f, 0f);

        assertEquals("东 100°", text(activity, R.id.text_compass));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_level).getVisibility());

        // Tilted past 40°: the level text hides.
        send(orientation, 100f, 60f, 0f);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_level).getVisibility());
    }

    @Test
    public void readingHeldBackBy100msLimitIsShownWithTheNext() throws Exception {
        Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
        MainActivity activity = startMain().get();

        send(orientation, 87f, 0f, 0f);
        // 100° comes within 100 ms of that refresh; then the phone is held still.
        send(orientation, 100f, 0f, 0f);
        // Sleeping past the 100 ms limit lets the 100.4 reading through. The shown heading then
        // reflects the held-back 100, with 100.4 rounding to 100 as well.
        Thread.sleep(150);
        send(orientation, 100.4f, 0f, 0f);

        assertEquals("东 100°", text(activity, R.id.text_compass));
        // Under style 0 the dial turns opposite the heading: 360 − 100 = 260.
        assertEquals(260f, compass(activity).targetAzimuth, 0.5f);
    }

    /**
     * Flat, with the field turned so that the top of the device faces {@code degrees}.
     */
    private void face(Sensor magnetometer, double degrees) {
        // The vector (−30 sin r, 30 cos r, −40) always has magnitude 50 μT. For 90° it is (−30, 0,
        // −40), as the pause test sends directly.
        double r = Math.toRadians(degrees);
        send(magnetometer, (float) (-30 * Math.sin(r)), (float) (30 * Math.cos(r)), -40f);
    }

    @Test
    public void fallbackHeadingDampsWesterlyJitterAndShowsHeldBackReading() throws Exception {
        // Without an orientation sensor the heading is computed from the accelerometer and
        // magnetometer together.
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        MainActivity activity = startMain().get();
        // 9.81 on z alone means the device lies flat, face up.
        send(accelerometer, 0f, 0f, 9.81f);

        face(magnetometer, 300);
        // The pauses of 150 ms separate readings by more than the 100 ms limit, so only the
        // reading meant to be held back is held back.
        Thread.sleep(150);
        // Held still at 300°: a reading within 1° of it is jitter.
        face(magnetometer, 300.6);
        assertEquals("西北 300°", text(activity, R.id.text_compass));

        Thread.sleep(150);
        // Turned to 100°, the first reading off by 13° and the next within 100 ms of it.
        face(magnetometer, 87);
        face(magnetometer, 100);
        Thread.sleep(150);
        face(magnetometer, 100.4);
        assertEquals("东 100°", text(activity, R.id.text_compass));
    }

    @Test
    public void fallbackHeadingStillWorksAfterPause() throws Exception {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        startMain();
        // Pausing and resuming unregisters and re-registers the listeners. The drain waits for
        // that re-registration before any reading is sent.
        controller.pause().resume();
        drain();

        send(accelerometer, 0f, 0f, 9.81f);
        // Flat, with magnetic north along the device's -x axis: the top points east.
        send(magnetometer, -30f, 0f, -40f);

        assertEquals("东 90°", text(controller.get(), R.id.text_compass));
        // The field's magnitude, sqrt(30² + 40²) = 50, is shown with one decimal.
        assertEquals("50.0μT", text(controller.get(), R.id.magnetic_text));
    }

    @Test
    public void weakFieldShowsCalibrationHintThatOpensCalibrate() throws Exception {
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        addSensor(Sensor.TYPE_ORIENTATION);
        MainActivity activity = startMain().get();

        // A reading of (3, 0, 4) has magnitude 5 μT, weak enough to bring up the calibration hint.
        send(magnetometer, 3f, 0f, 4f);
        View hint = activity.findViewById(R.id.calibration_layout);
        assertEquals(View.VISIBLE, hint.getVisibility());

        hint.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The hint starts the calibration activity, checked by class name.
        assertEquals("com.melvetro.scompass.main.CalibrateActivity", started.getComponent().getClassName());
    }

    @Test
    public void lockFreezesHeadingAndLightKeepsScreenOn() throws Exception {
        Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
        MainActivity activity = startMain().get();

        // Locking before any reading keeps the heading at its initial 0 even after a 200° reading,
        // and relabels the button 解锁.
        activity.findViewById(R.id.locking_text).performClick();
        send(orientation, 200f, 0f, 0f);

        assertEquals("北 0°", text(activity, R.id.text_compass));
        assertEquals("解锁", text(activity, R.id.locking_text));

        activity.findViewById(R.id.light_text).performClick();
        // The light button sets FLAG_KEEP_SCREEN_ON on the activity's window.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void pressureComesFromTheSensor() throws Exception {
        Sensor pressure = addSensor(Sensor.TYPE_PRESSURE);
        MainActivity activity = startMain().get();

        send(pressure, 1008.26f);

        // 1008.26 hPa is shown rounded to one decimal: 1008.3.
        assertEquals("1008.3hPa", text(activity, R.id.pressure_text));
    }

    /**
     * Opens the compass, taps the address text, and accepts the notice dialog, which then starts
     * the permission request. The notice is a child DialogFragment of the compass tagged
     * "notification".
     */
    private ActivityController<MainActivity> startAndAskForLocation() throws Exception {
        startMain();
        MainActivity activity = controller.get();
        assertEquals("点击获取位置信息", text(activity, R.id.tv_AddrStr));

        activity.findViewById(R.id.tv_AddrStr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment notice = (DialogFragment) compass(activity).getChildFragmentManager().findFragmentByTag("notification");
        assertNotNull(notice);
        notice.requireView().findViewById(R.id.tvOpen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Builds the PermissionActivity from the launched intent and checks that fine location was
     * asked first. It grants the permission or not, delivers a result of 0 (granted) or −1
     * (denied), and expects the activity to finish.
     */
    private void answerPermission(boolean grant) {
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());
        PermissionActivity permissionActivity = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(permissionActivity).getLastRequestedPermission().requestedPermissions[0]);
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        permissionActivity.onRequestPermissionsResult(shadowOf(permissionActivity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{grant ? 0 : -1});
        assertTrue(permissionActivity.isFinishing());
    }

    @Test
    public void locationFixShowsCoordinatesAddressAndAltitude() throws Exception {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider must be enabled for the shadow location manager to deliver simulated
        // fixes.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity activity = startAndAskForLocation().get();
        answerPermission(true);
        // After the grant, and before any fix, the address text shows the waiting message.
        assertEquals("正在获取当前位置", text(activity, R.id.tv_AddrStr));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("北京市东城区正义路2号", text(activity, R.id.tv_AddrStr));
        // Seconds are truncated: 39.9042 gives 0.9042 × 60 = 54.252, so 54'. Then 0.252 × 60 =
        // 15.12, so 15". For 116.4074 the seconds come to 26.64 and show as 26.
        assertEquals("39°54'15\"", text(activity, R.id.latitude));
        assertEquals("116°24'26\"", text(activity, R.id.longitude));
        assertEquals("北纬", text(activity, R.id.weidu));
        // The fix has no altitude: it comes from the table of cities, and pressure is estimated from it.
        assertEquals("43.5m", text(activity, R.id.tv_Altitude));
        assertEquals("1008.0hPa", text(activity, R.id.pressure_text));

        // The AMap client stopped after that fix; back on the tab, later fixes come from GPS.
        controller.pause().resume();
        fix.setLatitude(-22.9519);
        fix.setLongitude(-43.2105);
        fix.setAltitude(700);
        shadowOf(locationManager).simulateLocation(fix);
        // MainLooper.idle runs the fix delivered by the shadow location manager, just like the
        // direct shadow idle above.
        MainLooper.idle();

        // A negative latitude switches the label to 南纬 and shows the absolute value. 0.9519 × 60 =
        // 57.114, and 0.114 × 60 = 6.84, which truncates to 6".
        assertEquals("南纬 22°57'6\"", text(activity, R.id.weidu) + " " + text(activity, R.id.latitude));
        // −43.2105 gives 12.63', then 37.8", which truncates to 37". The label reads 西经.
        assertEquals("西经 43°12'37\"", text(activity, R.id.jingdu) + " " + text(activity, R.id.longitude));
    }

    @Test
    public void deniedLocationSaysSo() throws Exception {
        MainActivity activity = startAndAskForLocation().get();
        answerPermission(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("无定位权限，无法定位到具体地址", text(activity, R.id.tv_AddrStr));
        // A denied request still records that location was asked for.
        assertTrue(MmkvStore.getBoolean(AppConstants.PrefKeys.LOCATION_REQUESTED, false));
    }

    @Test
    public void styleChosenInSettingsReachesTheCompassTab() throws Exception {
        Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
        MainActivity main = startMain().get();
        // Style 0 shows the turning dial view.
        assertEquals(View.VISIBLE, main.findViewById(R.id.panzhaun).getVisibility());
        send(orientation, 100f, 0f, 0f);

        // The settings screen is a separate activity, and its change reaches the already running
        // compass tab.
        CompassSettingActivity settings = Robolectric.buildActivity(CompassSettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_turn).performClick();

        // The style button stores style 1 and swaps the dial view for the needle view.
        assertEquals(1, MmkvStore.getInt(AppConstants.PrefKeys.COMPASS_STYLE, 0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.zhizhengzhaun).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.panzhaun).getVisibility());
        // Style 1 turns the needle by the heading itself: still 100°, not its mirror 260°.
        assertEquals(100f, compass(main).targetAzimuth, 0.5f);
    }
}
