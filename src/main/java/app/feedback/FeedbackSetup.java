package app.feedback;

import android.app.Activity;
import android.app.Application;

import feedback.api.a_2;
import feedback.api.b_2;

import com.melvetro.scompass.R;

public class FeedbackSetup {

    /**
     * Takes the Application. b_2.c receives it before a_2 is configured.
     */
    public static void init(Application application) {
        b_2.c(application, true);
        a_2.a()
                .b("YOUR_FEEDBACK_APP_ID", "YOUR_FEEDBACK_APP_KEY")
                .k(3)
                .l(R.style.feedbackCustomTheme, false)
                .t(0, "上传图片有助于更快地解决您的问题（选填)")
                .g(0, "为便于沟通，请您留下有效的联系方式（选填）")
                .e("填写手机、QQ，方便我们与您取得联系")
                .p(true);
    }

    public static void openFeedback(Activity activity) {
        // Both text arguments are passed as empty strings.
        b_2.a(activity, "", "");
    }
}
