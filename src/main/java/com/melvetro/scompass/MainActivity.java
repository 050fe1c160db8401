/*
 * The home screen builds three toggle tabs, and each selection changes which fragment is shown in
 * main_container. A fragment is created only the first time its tab is picked and then stays in
 * the tabs array, so going back to a tab shows the same instance with its state rather than a new
 * one. All the show and hide steps for one switch go into a single transaction that is committed
 * at once.
 */
package com.melvetro.scompass;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.compass.ui.CompassFragment;
import app.compass.ui.MeFragment;
import app.map.MapFragment;
import app.permission.core.PermissionHelper;
import app.permission.core.callback.PermissionCallback;
import app.ui.widget.ToggleItem;

import com.melvetro.scompass.base.BaseActivity;
import com.melvetro.scompass.main.HomeTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: a row of tabs under a container where each tab's fragment is shown and hidden.
 */
public class MainActivity extends BaseActivity implements HomeTabLayout.TabSelectListener {
    /**
     * These values are both the ids given to ToggleItem and the slots of the tabs array, so they
     * must stay 0 to 2.
     */
    public static final int TAB_COMPASS = 0;
    public static final int TAB_MAP = 1;
    public static final int TAB_ME = 2;

    /**
     * Indexed by tab id; a null slot means that tab has not been opened yet.
     */
    private final Fragment[] tabs = new Fragment[3];
    private HomeTabLayout tabLayout;

    @Override
    public int provideContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void onViewInitialized() {
        tabLayout = findViewById(R.id.home_tab_layout);
        List<ToggleItem> items = new ArrayList<>();
        items.add(new ToggleItem(TAB_COMPASS, getString(R.string.tab_compass), R.drawable.tab_compass_checked,
                R.drawable.tab_compass_unchecked, R.color.tab_text_checked, R.color.tab_text_unchecked));
        items.add(new ToggleItem(TAB_MAP, getString(R.string.tab_map), R.drawable.tab_map_checked,
                R.drawable.tab_map_unchecked, R.color.tab_text_checked, R.color.tab_text_unchecked));
        items.add(new ToggleItem(TAB_ME, getString(R.string.tab_me), R.drawable.tab_me_checked,
                R.drawable.tab_me_unchecked, R.color.tab_text_checked, R.color.tab_text_unchecked));
        // The listener is set before setData, so it is already in place for any selection the
        // layout reports from then on.
        tabLayout.setTabSelectListener(this);
        tabLayout.setData(items);
    }

    @Override
    public void performDataRequest() {
    }

    /**
     * Shows the tab's fragment, adding it on its first selection, and hides the others.
     */
    @Override
    public void onTabSelected(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            if (tabs[index] != null) {
                // The tab index doubles as the fragment tag; for example, the map fragment is
                // tagged "1".
                transaction.add(R.id.main_container, tabs[index], String.valueOf(index));
            }
        }
        // Only the tabs opened so far are in the array: after selecting 0 and then 2, the map slot
        // is still null and is skipped, compass is hidden and me is shown.
        for (Fragment tab : tabs) {
            if (tab != null) {
                if (tab == tabs[index]) {
                    transaction.show(tab);
                } else {
                    transaction.hide(tab);
                }
            }
        }
        // Commits at once, so the switch is done when this returns, and does not throw if the
        // activity's state was already saved.
        transaction.commitNowAllowingStateLoss();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_COMPASS:
                return new CompassFragment();
            case TAB_MAP:
                // The map only checks fine location (my-location dot, locate button, recording), so it
                // is asked for when the map tab opens; the map picks it up when it resumes.
                PermissionHelper.with(this, Manifest.permission.ACCESS_FINE_LOCATION).request(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted(List<String> permissions) {
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions, List<String> allDeniedPermissions) {
                    }
                });
                return new MapFragment();
            case TAB_ME:
                return new MeFragment();
            default:
                return null;
        }
    }
}
