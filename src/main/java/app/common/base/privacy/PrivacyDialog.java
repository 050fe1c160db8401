/*
 * Builds the consent text from plain segments and two clickable links, then shows it in an
 * AlertDialog that cannot be cancelled. Every button press, link tap and close is routed to one
 * PrivacyListener. show needs a live activity, and it returns the shown dialog so the caller can
 * dismiss it.
 */
package app.common.base.privacy;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.feature.dialog.listener.PrivacyListener;

import com.melvetro.scompass.R;

/**
 * The consent dialog of the first start: the policy text with its two links, agree and reject.
 */
public class PrivacyDialog {

    public static AlertDialog show(Activity activity, final PrivacyListener listener) {
        // The appends run in a fixed order: content, agreement link, the joining text, policy
        // link, then the end text.
        SpannableStringBuilder text = new SpannableStringBuilder(activity.getString(R.string.privacy_dialog_content));
        appendLink(text, activity.getString(R.string.privacy_dialog_agreement), listener::onUserAgreementClick);
        text.append(activity.getString(R.string.privacy_dialog_and));
        appendLink(text, activity.getString(R.string.privacy_dialog_policy), listener::onPrivacyPolicyClick);
        text.append(activity.getString(R.string.privacy_dialog_end));

        // With cancel turned off, Back and taps outside the dialog do not close it, so the user
        // has to choose agree or reject. AlertDialog then dismisses itself, and onDismiss follows
        // the button's callback.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_dialog_title)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_dialog_agree, (d, which) -> listener.onAgree())
                .setNegativeButton(R.string.privacy_dialog_reject, (d, which) -> listener.onReject())
                .setOnCancelListener(d -> listener.onCancel())
                .setOnDismissListener(d -> listener.onDismiss())
                .create();
        dialog.show();
        // The message view exists only after show(), so links become tappable here and not before.
        // Without the movement method the spans are drawn but taps do nothing.
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return dialog;
    }

    /**
     * The span runs from the old end to the new end: after content of length 30 and a label of
     * length 4, it covers 30 to 34. Exclusive edges keep text appended later out of the link.
     */
    private static void appendLink(SpannableStringBuilder text, String label, final Runnable onClick) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
