/*
 * Tests the feedback screen against the local feedback server. open() launches the screen as the
 * app does, through FeedbackSetup.openFeedback from a plain host activity, and rowOf finds a list
 * row by its text. The tests submit feedback with an image, refuse blank text, and rate a reply
 * that the server added.
 */
package com.drarorix.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarorix.feedback.FeedbackTestServer;
import com.drarorix.feedback.R;
import com.drarorix.feedback.model.FeedbackItem;
import com.drarorix.feedback.model.SubmitResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.MainLooper;
import app.feedback.FeedbackSetup;
import app.feedback.api.FeedbackApi;
import app.feedback.api.FeedbackResultListener;
import feedbackserver.FeedbackServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedbackMainActivityTest {

    private FeedbackServer server;

    @Before
    public void setUp() throws Exception {
        // Each test makes sure the server runs and the module is set up for this test's
        // Application.
        server = FeedbackTestServer.start();
    }

    /**
     * Opens the screen the way the app's feedback row does.
     */
    private FeedbackMainActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackSetup.openFeedback(host);
        // The intent FeedbackSetup started is checked for its target and then used to build the
        // screen, so any extras it carries arrive.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedbackMainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FeedbackMainActivity.class, intent).setup().get();
    }

    /**
     * Scans the adapter in order and returns the first row whose content matches, or -1 when there
     * is none; the waits below test for >= 0.
     */
    private static int rowOf(ListView list, String content) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (content.equals(((FeedbackItem) adapter.getItem(i)).getContent())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void submittedFeedbackWithImageAppearsInMyList() throws Exception {
        FeedbackMainActivity activity = open();
        activity.findViewById(R.id.feedback_add_image).performClick();
        // Adding an image starts ImageSelectActivity for a result, with a limit of 4 pictures.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(4, pick.getIntExtra("max_select_count", 0));
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        // A few bytes in the cache directory are enough, because the picker result carries only
        // the file's path.
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getAbsolutePath());
        // Delivers the path list under EXTRA_RESULT as if the picker had returned it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImageSelectActivity.EXTRA_RESULT, paths));

        ((EditText) activity.findViewById(R.id.feedback_content_edit)).setText("指针不准");
        ((EditText) activity.findViewById(R.id.feedback_contact_edit)).setText("qq 123");
        // Submitting is asynchronous, so the test polls the list for the new row.
        activity.findViewById(R.id.feedback_submit).performClick();

        ListView list = activity.findViewById(R.id.feedback_list);
        MainLooper.waitFor(() -> rowOf(list, "指针不准") >= 0);
        FeedbackItem item = (FeedbackItem) list.getAdapter().getItem(rowOf(list, "指针不准"));
        assertEquals(1, item.getThumbnails().size());
        // The image URL must end with /feedback/image/ and the feedback id minus one. For feedback
        // id 5, that is /feedback/image/4.
        assertTrue(item.getImages().get(0).endsWith("/feedback/image/" + (Integer.parseInt(item.getId()) - 1)));
        // A successful submit clears the content box.
        assertEquals("", ((EditText) activity.findViewById(R.id.feedback_content_edit)).getText().toString());
    }

    /**
     * Text made only of spaces counts as empty. A toast asks for content, and the submit button
     * stays enabled.
     */
    @Test
    public void emptyTextIsRefused() throws Exception {
        FeedbackMainActivity activity = open();
        ((EditText) activity.findViewById(R.id.feedback_content_edit)).setText("   ");
        activity.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.feedback_submit).isEnabled());
    }

    @Test
    public void ratingAReplyIsSentAndShown() throws Exception {
        // A one-element array lets the anonymous listener pass the parsed id back to the test.
        final String[] id = new String[1];
        FeedbackApi.addFeedback(RuntimeEnvironment.getApplication(), 1L,
                FeedbackApi.buildParams("地图不显示", null, null, null, null, null), new FeedbackResultListener() {
                    @Override
                    public void onSuccess(long requestId, String body) {
                        id[0] = SubmitResult.parse(body).getId();
                    }
                });
        MainLooper.waitFor(() -> id[0] != null);
        // The server adds a reply to that feedback and returns true when it knows the id.
        assertTrue(server.addReply(id[0], "客服", "请开启定位权限"));

        FeedbackMainActivity activity = open();
        ListView list = activity.findViewById(R.id.feedback_list);
        MainLooper.waitFor(() -> rowOf(list, "地图不显示") >= 0);
        int row = rowOf(list, "地图不显示");
        // getView with no view to reuse builds a fresh row, so the reply text and the rating area
        // can be read.
        View view = list.getAdapter().getView(row, null, list);
        assertEquals("请开启定位权限",
                ((TextView) view.findViewById(R.id.feedback_item_reply_content_text_view)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.feedback_item_help_commit_layout).getVisibility());

        // Clicking "useful" sends the rating. The test waits until the item's helpStatus is 1 and
        // the server's stored JSON also holds help_status 1.
        view.findViewById(R.id.feedback_item_help_useful_view).performClick();
        FeedbackItem item = (FeedbackItem) list.getAdapter().getItem(row);
        MainLooper.waitFor(() -> item.getHelpStatus() == 1);
        assertTrue(server.getFeedbackJson(id[0]).contains("\"help_status\":1"));
        // Binding again, reusing the old view, must swap the rating buttons for the success
        // layout.
        View rebound = list.getAdapter().getView(row, view, list);
        assertEquals(View.GONE, rebound.findViewById(R.id.feedback_item_help_commit_layout).getVisibility());
        assertEquals(View.VISIBLE, rebound.findViewById(R.id.feedback_item_help_success_layout).getVisibility());
        assertNotNull(item.getReplyName());
    }
}
