/*
 * Drives the about screen that AboutPage.open launches. Each test starts from a fresh
 * AppInfoActivity built from the intent open() fired, finds menu rows by their title text, and
 * checks what a click starts, toasts or stores. Started activities are read from the application's
 * shadow queue in launch order, so each read consumes one launch.
 */
package app.compass.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.compass.web.WebViewFragment;
import app.constants.AppConstants;

import com.drarorix.about.R;
import com.drarorix.about.activity.AppInfoActivity;
import com.drarorix.about.util.AppInfoPrefs;
import com.kyleduo.switchbutton.SwitchButton;
import com.melvetro.scompass.browser.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The tall 1200dp screen lets every menu row lay out as a RecyclerView child, which row() needs
 * because it only searches attached children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AboutPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppInfoActivity page;

    @Before
    public void setUp() throws Exception {
        // The about module's builders are process-wide singletons holding an earlier test's
        // application.
        for (String[] f : new String[][]{{"com.drarorix.about.SettingsBuilder", "mInstance"},
                {"com.drarorix.about.InfoMenuBuilder", "instance"},
                {"com.drarorix.about.util.AppInfoPrefs", "instance"}}) {
            // Reflection is needed because the fields are private statics. Setting each to null
            // makes the module build them again against this test's application.
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // A bare host activity only serves to call AboutPage.open. The test reads the intent it
        // started instead of letting it launch.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AboutPage.open(host);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppInfoActivity.class.getName(), started.getComponent().getClassName());
        // The page is built from that exact intent, so it receives whatever extras open() put in
        // it.
        page = Robolectric.buildActivity(AppInfoActivity.class, started).setup().get();
        // Idling runs work posted during setup before any test reads the menu.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches the title text exactly and fails the test with the missing title rather than
     * returning null.
     */
    private View row(String title) {
        RecyclerView menu = page.findViewById(R.id.about_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(R.id.tv_title)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Clicks the row and returns the fragment extras of the WebViewActivity it started. The extra
     * keys are the ones WebViewActivity reads the hosted fragment class and its arguments from.
     */
    private Bundle openedWebPage(String rowTitle) {
        row(rowTitle).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertSame(WebViewFragment.class, intent.getSerializableExtra("param_fragment_class"));
        return intent.getBundleExtra("param_fragment_extras");
    }

    @Test
    public void fillsLogoNameAndMenu() {
        String name = app.getString(R.string.app_name);
        assertNotNull(((ImageView) page.findViewById(R.id.iv_logo)).getDrawable());
        assertEquals(name, ((TextView) page.findViewById(R.id.tv_app_name)).getText().toString());
        RecyclerView menu = page.findViewById(R.id.about_menu);
        // Seven children are laid out, while only six titles are checked by name below.
        assertEquals(7, menu.getChildCount());
        for (String title : new String[]{"权限设置", "消息提醒开关", "程序化广告推荐", "检查版本", "用户协议", "隐私政策"}) {
            assertNotNull(row(title));
        }
    }

    @Test
    public void titleBarHeightSizesTheInnerBarAndLeavesTheToolbarsOwnParams() {
        View toolBar = page.findViewById(R.id.toolBar);
        View bar = page.findViewById(R.id.rl_common_toolbar);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, toolBar.getLayoutParams().height);
        assertNotSame(toolBar.getLayoutParams(), bar.getLayoutParams());
        // Converts 48dp to pixels with the screen density. At density 2.0 this is 96 px, so the
        // inner bar's height must be 96 plus its top padding.
        int dp48 = Math.round(48 * app.getResources().getDisplayMetrics().density);
        assertEquals(dp48 + bar.getPaddingTop(), bar.getLayoutParams().height);
        // The toolbar keeps wrap_content, so its measured height follows the inner bar.
        assertEquals(bar.getHeight(), toolBar.getHeight());
    }

    @Test
    public void versionRowShowsTheVersionAndToastsLatest() {
        TextView version = row("检查版本").findViewById(R.id.tv_extra);
        // The version row shows the version string in its extra text and keeps it visible.
        assertEquals("9.12.4", version.getText().toString());
        assertEquals(View.VISIBLE, version.getVisibility());
        row("检查版本").performClick();
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementAndPrivacyRowsOpenTheirPages() {
        Bundle agreement = openedWebPage("用户协议");
        assertEquals(AppConstants.Urls.USER_PROTOCOL_URL, agreement.getString(WebViewFragment.KEY_URL));
        assertEquals("用户协议", agreement.getString(WebViewFragment.KEY_TITLE));
        Bundle privacy = openedWebPage("隐私政策");
        assertEquals(AppConstants.Urls.PRIVACY_URL, privacy.getString(WebViewFragment.KEY_URL));
        assertEquals("隐私政策", privacy.getString(WebViewFragment.KEY_TITLE));
    }

    @Test
    public void logoTapsToastTheCidAfterFourThenEveryFive() {
        // The logo toast shows this Settings.Secure ANDROID_ID value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "cid-42");
        ImageView logo = page.findViewById(R.id.iv_logo);
        // First round: 3 taps with no toast, then the 4th shows one. Second round: 4 more taps
        // with none, then the 5th (9th overall) shows one again.
        for (int taps : new int[]{4, 5}) {
            ShadowToast.reset();
            for (int i = 1; i < taps; i++) {
                logo.performClick();
            }
            assertEquals(0, ShadowToast.shownToastCount());
            logo.performClick();
            assertEquals("cid-42", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void adSwitchRowTogglesAndStoresState() {
        View adRow = row("程序化广告推荐");
        SwitchButton switchButton = adRow.findViewById(R.id.sb_switch);
        assertEquals(View.VISIBLE, switchButton.getVisibility());
        adRow.performClick();
        // The switch starts checked, so one row click turns it off. getBoolean's default of true
        // means reading false proves the off state was written.
        assertFalse(switchButton.isChecked());
        assertFalse(AppInfoPrefs.getInstance().getBoolean("adSettings", true));
    }

    @Test
    public void notificationAndPermissionRowsOpenTheAppsSettings() {
        row("消息提醒开关").performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The notification row opens the system notification settings for this package, passing
        // the package name as an extra.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(app.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        row("权限设置").performClick();
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The permission row opens the app details page, addressed by a package: URI.
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), intent.getData());
    }
}
