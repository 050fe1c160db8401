/*
 * Starts ImageSelectActivity with a limit of 2; it opens an ACTION_GET_CONTENT picker at once. The
 * picker's result is three file URIs in ClipData. The activity must finish with RESULT_OK and
 * return only the first two, as plain paths under EXTRA_RESULT.
 */
package com.drarorix.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageSelectActivityTest {

    @Test
    public void returnsPickedPathsUpToTheCount() {
        Intent start = new Intent().putExtra("max_select_count", 2);
        ImageSelectActivity activity = Robolectric.buildActivity(ImageSelectActivity.class,
                start.setClassName("com.melvetro.scompass", ImageSelectActivity.class.getName())).setup().get();
        // The picker is started during setup, so it is already there to fetch.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

        // newRawUri supplies the first item and two more are added, three in all against a limit
        // of two.
        ClipData clip = ClipData.newRawUri("images", Uri.parse("file:///sdcard/a.jpg"));
        clip.addItem(new ClipData.Item(Uri.parse("file:///sdcard/b.jpg")));
        clip.addItem(new ClipData.Item(Uri.parse("file:///sdcard/c.jpg")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra(ImageSelectActivity.EXTRA_RESULT));
    }
}
