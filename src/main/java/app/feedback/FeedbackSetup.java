/*
 * Configures the Feedback library singleton from the Application with an app id and key, type 3, a
 * custom theme, hint texts and a back button. It also opens the library's feedback screen from an
 * Activity.
 */
package app.feedback;

import android.app.Activity;
import android.app.Application;

import feedback.api.Feedback;
import feedback.api.FeedbackLauncher;

import com.melvetro.scompass.R;

public class FeedbackSetup {

    /**
     * Takes the Application. FeedbackLauncher.init receives it before Feedback is configured.
     */
    public static void init(Application application) {
        FeedbackLauncher.init(application, true);
        Feedback.getInstance()
                .setAppId("YOUR_FEEDBACK_APP_ID")
                .setAppKey("YOUR_FEEDBACK_APP_KEY")
                .setType(3)
                .setTheme(R.style.feedbackCustomTheme, false)
                .setTag(0, "上传图片有助于更快地解决您的问题（选填)")
                .setParam(0, "为便于沟通，请您留下有效的联系方式（选填）")
                .setContactHint("填写手机、QQ，方便我们与您取得联系")
                .setShowBack(true);
    }

    public static void openFeedback(Activity activity) {
        // Both extra arguments are passed as empty strings.
        FeedbackLauncher.startFeedbackActivity(activity, "", "");
    }
}
