/*
 * Returns a new OkHttpClient on every call. Its connect, read and write timeouts are each 30
 * seconds, so no client or connection pool is shared between callers.
 */
package feedback.scheduler;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient that FeedbackLauncher hands to OkGo for the feedback requests.
 */
public class SchedulerProvider {

    public static OkHttpClient okHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }
}
