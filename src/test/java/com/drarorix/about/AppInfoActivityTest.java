package com.drarorix.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarorix.about.activity.AppInfoActivity;
import com.drarorix.about.bean.InfoItem;
import com.drarorix.about.util.AppInfoPrefs;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1200dp")
public class AppInfoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Drawable logo = new ColorDrawable(Color.RED);
    private final List<Object> clickedTags = new ArrayList<>();
    private int logoTaps;
    private AppInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        // The builders and prefs are process-wide singletons holding the application of the test
        // that created them.
        for (String[] f : new String[][]{{"com.drarorix.about.SettingsBuilder", "mInstance"},
                {"com.drarorix.about.InfoMenuBuilder", "instance"},
                {"com.drarorix.about.util.AppInfoPrefs", "instance"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // As AboutPage.open: settings, the menu, the listeners, then the page.
        AppInfoManager.getSettingsBuilder(app).setAppName("指南针").setLogoDrawable(logo);
        ArrayList<InfoItem> menus = new ArrayList<>();
        menus.add(new InfoItem("version", "检查版本", "", "1.0", true, true));
        AppInfoManager.initMenuList(menus);
        AppInfoManager.setMenuClickListener((context, position, tag) -> clickedTags.add(tag));
        AppInfoManager.setLogoClickListener(view -> logoTaps++);
        AppInfoManager.enterAppInfoPage(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(AppInfoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(String title) {
        RecyclerView menu = activity.findViewById(R.id.about_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(R.id.tv_title)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void showsLogoNameAndMenuRows() {
        assertSame(logo, ((ImageView) activity.findViewById(R.id.iv_logo)).getDrawable());
        TextView name = activity.findViewById(R.id.tv_app_name);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("指南针", name.getText().toString());
        RecyclerView menu = activity.findViewById(R.id.about_menu);
        assertEquals(5, menu.getChildCount());
        for (String title : new String[]{"邮箱", "权限设置", "消息提醒开关", "程序化广告推荐", "检查版本"}) {
            assertNotNull(row(title));
        }
    }

    @Test
    public void rowClickReachesMenuListenerWithTag() {
        row("检查版本").performClick();
        assertEquals(1, clickedTags.size());
        assertEquals("version", clickedTags.get(0));
    }

    @Test
    public void adSwitchRowTogglesAndStoresState() {
        View adRow = row("程序化广告推荐");
        SwitchButton switchButton = adRow.findViewById(R.id.sb_switch);
        assertEquals(View.VISIBLE, switchButton.getVisibility());
        adRow.performClick();
        assertFalse(switchButton.isChecked());
        assertFalse(app.getSharedPreferences("appInfoSp", 0).getBoolean("adSettings", true));
        assertFalse(AppInfoPrefs.getInstance().getBoolean("adSettings", true));
    }

    @Test
    public void notificationRowOpensAppNotificationSettings() {
        row("消息提醒开关").performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(app.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void permissionRowOpensAppDetailsSettings() {
        row("权限设置").performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), intent.getData());
    }

    @Test
    public void fiveLogoTapsReachLogoListener() {
        ImageView logoView = activity.findViewById(R.id.iv_logo);
        for (int i = 0; i < 5; i++) {
            logoView.performClick();
        }
        assertEquals(5, logoTaps);
    }
}
