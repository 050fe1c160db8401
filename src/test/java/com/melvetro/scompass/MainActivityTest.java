/*
 * Builds MainActivity with no intent and checks the home tab row: three tabs, with the first and
 * last labels read from the tv_tab_txt view inside each tab.
 */
package com.melvetro.scompass;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.melvetro.scompass.main.HomeTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheTabRow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTabLayout tabs = activity.findViewById(R.id.home_tab_layout);
        // Each child of the HomeTabLayout is one tab view, so the child count equals the number of
        // tabs.
        assertEquals(3, tabs.getChildCount());
        assertEquals("指南针", ((TextView) tabs.getChildAt(0).findViewById(R.id.tv_tab_txt)).getText().toString());
        assertEquals("我的", ((TextView) tabs.getChildAt(2).findViewById(R.id.tv_tab_txt)).getText().toString());
    }
}
