/*
 * Starts one FeedbackServer on a free port (port 0) the first time and puts the address it returns
 * into the "feedback.server" system property. FeedbackSetup.init runs on every call, so each
 * test's Application is configured even when the server already exists.
 */
package com.drarorix.feedback;

import org.robolectric.RuntimeEnvironment;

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
}
