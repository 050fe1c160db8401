/*
 * Base listener whose success and error hooks do nothing unless a subclass overrides them.
 */
package app.feedback.api;

/**
 * 反馈结果listener
 */
public class FeedbackResultListener implements FeedbackApi.Callback<String> {
    public void onSuccess(long requestId, String body) {
    }

    public void onError(long requestId, Throwable exception) {
    }
}
