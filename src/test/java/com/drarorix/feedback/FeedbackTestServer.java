package com.drarorix.feedback;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.feedback.FeedbackSetup;
import feedbackserver.FeedbackServer;

/**
 * Starts the replacement feedback server once, points FeedbackApi at it, and configures the module
 * the way the app does (FeedbackSetup.init).
 */
public class FeedbackTestServer {

    private static FeedbackServer server;

    public static FeedbackServer start() throws Exception {
        if (server == null) {
            server = new FeedbackServer("YOUR_FEEDBACK_APP_ID", "YOUR_FEEDBACK_APP_KEY");
            System.setProperty("feedback.server", server.start(0));
        }
        FeedbackSetup.init(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Runs the main looper until the condition holds (answers come back on it). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
