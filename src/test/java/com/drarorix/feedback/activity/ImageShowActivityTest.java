/*
 * Opens ImageShowActivity through its start helper with three image URLs and index 1, then builds
 * it from the intent that was started. The test checks that the pager has all three pages, that it
 * opens on the given index, and that the position label stays in step with the page.
 */
package com.drarorix.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarorix.feedback.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageShowActivityTest {

    @Test
    public void showsTheImagesFromTheGivenOne() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(
                "http://127.0.0.1:1/feedback/image/1", "http://127.0.0.1:1/feedback/image/2",
                "http://127.0.0.1:1/feedback/image/3"));
        // Started from the Application context, so the intent is fetched from the Application's
        // shadow.
        ImageShowActivity.start(RuntimeEnvironment.getApplication(), urls, 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ImageShowActivity activity = Robolectric.buildActivity(ImageShowActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.feedback_image_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The label counts from one: index 1 of 3 shows "2/3".
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.feedback_image_index)).getText().toString());
        pager.setCurrentItem(2);
        // Moving the pager to index 2 updates the label to "3/3".
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.feedback_image_index)).getText().toString());
    }
}
