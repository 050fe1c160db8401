/*
 * Builds HelpActivity and checks that clicking the help_back view finishes it.
 */
package com.melvetro.scompass.main;

import static org.junit.Assert.assertTrue;

import com.melvetro.scompass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void backClosesHelp() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        activity.findViewById(R.id.help_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
