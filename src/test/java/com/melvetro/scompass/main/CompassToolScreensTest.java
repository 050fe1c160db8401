/*
 * Checks three tool screens against fake hardware and stored settings. CalibrateActivity reads a
 * magnetometer fed by app.Sensors. CheckSensorActivity grades the registered sensors and the GPS
 * provider once its button is pressed. SettingThemeActivity stores the picked theme in MmkvStore
 * and posts a ThemeChangeEvent on the default EventBus. Sensors are added before each activity is
 * built, and readings are sent after setup.
 */
package com.melvetro.scompass.main;

import static app.Sensors.addSensor;
import static app.Sensors.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvetro.scompass.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.constants.AppConstants;
import app.event.ThemeChangeEvent;
import app.util.MmkvStore;

@RunWith(RobolectricTestRunner.class)
public class CompassToolScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void calibrateGradesLiveFieldStrength() {
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        CalibrateActivity activity = Robolectric.buildActivity(CalibrateActivity.class).setup().get();

        // The shown value is the field vector's length: sqrt(30²+40²+0²) = 50, shown as "50.0μT"
        // and graded 良好.
        send(magnetometer, 30f, 40f, 0f);
        assertEquals("50.0μT", text(activity.magneticText));
        assertEquals("良好", text(activity.accuracyText));

        // sqrt(9²+12²) = 15 falls in the 一般 grade.
        send(magnetometer, 9f, 12f, 0f);
        assertEquals("一般", text(activity.accuracyText));

        // sqrt(60²+80²) = 100 is shown as "100.0μT" and graded 不可靠, so strong fields as well as
        // weak ones lose the top grade.
        send(magnetometer, 60f, 80f, 0f);
        assertEquals("100.0μT", text(activity.magneticText));
        assertEquals("不可靠", text(activity.accuracyText));
    }

    @Test
    public void checkMarksMissingSensorsFailedAndPresentOnesPassed() {
        addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        addSensor(Sensor.TYPE_ORIENTATION);
        // Turning on the GPS provider through the LocationManager shadow is what makes the GPS row
        // pass.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CheckSensorActivity activity = Robolectric.buildActivity(CheckSensorActivity.class).setup().get();

        // The grades are set only when the start button is clicked.
        activity.startCheckButton.performClick();

        assertEquals("通过", text(activity.orientationPassText));
        assertEquals("通过", text(activity.gpsPassText));
        // No pressure sensor and no accelerometer.
        assertEquals("提示", text(activity.pressurePassText));
        assertEquals("提示", text(activity.jsdPassText));
        // The location row gets the 去开启 action label rather than a grade; clicking it opens
        // settings below.
        assertEquals("去开启", text(activity.locationPassText));

        // Tapping a 提示 label opens an AlertDialog whose message is the presses_dialog_text string.
        activity.pressurePassText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.presses_dialog_text),
                text((TextView) dialog.findViewById(android.R.id.message)));

        activity.locationPassText.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is aimed at this app through a "package:" data URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    public static class ThemeEvents {
        final List<ThemeChangeEvent> received = new ArrayList<>();

        @Subscribe
        public void onTheme(ThemeChangeEvent event) {
            received.add(event);
        }
    }

    @Test
    public void themeChoiceIsStoredAndAnnouncedOnlyWhenChanged() {
        // Starting from 0 makes the default_theme choice below a non-change.
        MmkvStore.putInt(AppConstants.PrefKeys.THEME_MODE, 0);
        ThemeEvents events = new ThemeEvents();
        // Subscribing on the process-wide default bus, with unregister in finally, keeps a failed
        // assertion from leaving this subscriber active for later tests.
        EventBus.getDefault().register(events);
        try {
            SettingThemeActivity same = Robolectric.buildActivity(SettingThemeActivity.class).setup().get();
            same.findViewById(R.id.default_theme).performClick();
            same.findViewById(R.id.finish_bt).performClick();
            assertTrue(same.isFinishing());
            // Confirming the already stored theme finishes the screen and posts no event.
            assertEquals(0, events.received.size());

            SettingThemeActivity changed = Robolectric.buildActivity(SettingThemeActivity.class).setup().get();
            changed.findViewById(R.id.brief_theme).performClick();
            changed.findViewById(R.id.finish_bt).performClick();
            // brief_theme is stored as 1, and one event is posted for the change.
            assertEquals(1, MmkvStore.getInt(AppConstants.PrefKeys.THEME_MODE, 0));
            assertEquals(1, events.received.size());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
