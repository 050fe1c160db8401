/*
 * Sets the pass id to "user-7", submits one problem through FeedbackApi.submitFeedback and waits
 * for the server's answer. It then opens ProblemsMainActivity through FeedbackLauncher and expects
 * the list to hold exactly that one problem.
 */
package com.drarorix.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.drarorix.feedback.FeedbackTestServer;
import com.drarorix.feedback.R;
import com.drarorix.feedback.model.FeedbackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.MainLooper;
import app.feedback.api.FeedbackApi;
import app.feedback.api.FeedbackResultListener;
import feedback.api.Feedback;
import feedback.api.FeedbackLauncher;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProblemsMainActivityTest {

    @Test
    public void listsTheUsersProblems() throws Exception {
        FeedbackTestServer.start();
        Feedback.getInstance().setPassId("user-7");
        // A one-element array that the anonymous listener sets when the server answers.
        final boolean[] sent = new boolean[1];
        FeedbackApi.submitFeedback(RuntimeEnvironment.getApplication(), 2L, 3,
                FeedbackApi.buildParams("轨迹丢失", null, null, null, null, null), new FeedbackResultListener() {
                    @Override
                    public void onSuccess(long requestId, String body) {
                        sent[0] = true;
                    }
                });
        MainLooper.waitFor(() -> sent[0]);

        // The activity is started from the Application context, so its intent is taken from the
        // Application's shadow and used to build it.
        FeedbackLauncher.startProblemsActivity(RuntimeEnvironment.getApplication(), "", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProblemsMainActivity activity = Robolectric.buildActivity(ProblemsMainActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.feedback_list);
        // This only waits for the list to be non-empty; the next line then requires exactly one
        // row.
        MainLooper.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("轨迹丢失", ((FeedbackItem) list.getAdapter().getItem(0)).getContent());
        // The pass id is cleared at the end, but only if every assertion above passes.
        Feedback.getInstance().setPassId(null);
    }
}
