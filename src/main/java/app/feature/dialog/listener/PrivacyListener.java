/*
 * The callbacks PrivacyDialog fires: taps on the buttons and links, onDismiss on every close, and
 * onCancel only when the dialog is cancelled.
 */
package app.feature.dialog.listener;

/**
 * What the privacy dialog reports: the two buttons, the two links, and its closing.
 */
public interface PrivacyListener {
    void onAgree();

    void onReject();

    void onPrivacyPolicyClick();

    void onUserAgreementClick();

    void onDismiss();

    void onCancel();
}
