/*
 * Opens the main screen, switches to the "me" tab, and checks the activity each settings row
 * starts. setUp clears earlier launches, so every click reads only the intent its own row started.
 */
package app.compass.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.feedback.FeedbackSetup;

import com.drarorix.about.activity.AppInfoActivity;
import com.drarorix.feedback.activity.FeedbackMainActivity;
import com.melvetro.scompass.MainActivity;
import com.melvetro.scompass.R;
import com.melvetro.scompass.main.CalibrateActivity;
import com.melvetro.scompass.main.CheckSensorActivity;
import com.melvetro.scompass.main.CompassSettingActivity;
import com.melvetro.scompass.main.HelpActivity;
import com.melvetro.scompass.main.HomeTabLayout;
import com.melvetro.scompass.main.SettingThemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private View me;

    @Before
    public void setUp() {
        // Feedback is set up with the SDKs that start after privacy consent.
        FeedbackSetup.init(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTabLayout tabs = activity.findViewById(R.id.home_tab_layout);
        // The tab bar's children are the tab buttons in index order, so clicking the child at
        // TAB_ME selects that tab.
        tabs.getChildAt(MainActivity.TAB_ME).performClick();
        me = activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(MainActivity.TAB_ME)).requireView();
        // Clearing drops any launches made during main screen setup, so the first row click sees
        // only its own intent.
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Returns the next started activity's intent, or null if the click started nothing, which
     * makes the later assertion fail.
     */
    private Intent click(int rowId) {
        me.findViewById(rowId).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void permissionRowOpensThisAppsDetailsPage() {
        Intent intent = click(R.id.vg_permission_setting);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The details page is addressed by a package: URI built from this app's package name.
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), intent.getData());
    }

    @Test
    public void rowsOpenTheirScreens() {
        // Each entry pairs a row's view id with the activity class it must start. Rows are clicked
        // in this order, and each read consumes one launch.
        Object[][] rows = {
                {R.id.vg_feedback, FeedbackMainActivity.class},
                {R.id.vg_about, AppInfoActivity.class},
                {R.id.vg_compass_setting, CompassSettingActivity.class},
                {R.id.vg_check, CheckSensorActivity.class},
                {R.id.vg_luopan_style, SettingThemeActivity.class},
                {R.id.vg_calibration, CalibrateActivity.class},
                {R.id.vg_help, HelpActivity.class},
        };
        for (Object[] row : rows) {
            Intent intent = click((Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
        }
    }
}
