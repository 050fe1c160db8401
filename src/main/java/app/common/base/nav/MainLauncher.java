/*
 * Starts analytics, crash reporting and feedback in turn on the application context, and is meant
 * to run only after the user has consented.
 */
package app.common.base.nav;

import android.app.Application;
import android.content.Context;

import app.feedback.FeedbackSetup;

import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the SDKs that wait for the user's consent to the privacy policy.
 */
public class MainLauncher {
    /**
     * Placeholder: the real id is given to the build that is published.
     */
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    public static void start(Context context, boolean debug) {
        // Consent is reported as granted before init, so start must not be called until the user
        // has agreed.
        UMConfigure.submitPolicyGrantResult(context, true);
        // The app key and channel come from the manifest's UMENG_APPKEY and UMENG_CHANNEL.
        UMConfigure.init(context, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        // The debug argument is passed straight through to Bugly's own debug switch.
        Bugly.init(context, BUGLY_APP_ID, debug);
        FeedbackSetup.init((Application) context.getApplicationContext());
    }
}
