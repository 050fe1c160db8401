/*
 * Static entry points for the feedback screens. init optionally configures the OkGo HTTP client
 * and then builds the Feedback singleton. The two start methods check the core's configuration
 * before launching their activity in a new task with optional extras. When debug is true a failed
 * check throws a RuntimeException; otherwise the start method returns without launching anything.
 */
package feedback.api;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drarorix.feedback.FeedbackCore;
import com.drarorix.feedback.activity.FeedbackMainActivity;
import com.drarorix.feedback.activity.ProblemsMainActivity;

import com.lzy.okgo.OkGo;

import app.feedback.callback.FeedbackBundleCallback;
import feedback.scheduler.SchedulerProvider;

import okhttp3.OkHttpClient;

public class FeedbackLauncher {

    public static final int FEEDBACK_TYPE = 0;
    public static final int PROBLEM_TYPE = 1;

    public static FeedbackBundleCallback callback;

    /**
     * Read by both start methods; set directly or through setDebug.
     */
    public static boolean debug;

    /**
     * A null context is ignored. OkGo setup failures are caught and printed, so the build
     * step below still runs.
     */
    public static void init(Application context, boolean initOkGo) {
        if (context == null) {
            return;
        }
        if (initOkGo) {
            try {
                OkHttpClient client = SchedulerProvider.okHttpClient();
                // A retry count of 0 means OkGo makes a single attempt per request, with no
                // automatic retries.
                OkGo.getInstance().init(context).setOkHttpClient(client).setRetryCount(0);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the OkGo setup succeeded.
        Feedback.getInstance().build(context);
    }

    /**
     * Needs both a configured core and a non-empty pass id; startFeedbackActivity checks only the
     * configuration.
     */
    public static void startProblemsActivity(Context context, String from, String messageExtra) {
        FeedbackCore core = FeedbackCore.getInstance();
        if (!core.isConfigured(context)) {
            if (debug) {
                throw new RuntimeException("have you provided appid or secretkey? It's necessary!");
            }
            return;
        }
        String passId = core.getPassId(context);
        if (TextUtils.isEmpty(passId)) {
            if (debug) {
                throw new RuntimeException("have you provided your passid? It's necessary!");
            }
            return;
        }

        try {
            Intent intent = new Intent(context, ProblemsMainActivity.class);
            // Required because the context may not be an Activity, and starting an activity from a
            // non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Extras are added only when non-empty, so the screen sees a missing key rather than
            // an empty string; startFeedbackActivity uses the same keys.
            if (!TextUtils.isEmpty(from)) {
                intent.putExtra("extra_from", from);
            }
            if (!TextUtils.isEmpty(messageExtra)) {
                intent.putExtra("extra_memo", messageExtra);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startFeedbackActivity(Context context, String from, String messageExtra) {
        if (!FeedbackCore.getInstance().isConfigured(context)) {
            if (debug) {
                throw new RuntimeException("have you provided appid or secretkey? It's necessary!");
            }
            return;
        }
        try {
            Intent intent = new Intent(context, FeedbackMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(from)) {
                intent.putExtra("extra_from", from);
            }
            if (!TextUtils.isEmpty(messageExtra)) {
                intent.putExtra("extra_memo", messageExtra);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDebug(boolean debug) {
        FeedbackLauncher.debug = debug;
    }
}
