/*
 * An entry screen that decides where to go from the stored privacy consent. BaseActivity.onCreate
 * calls performDataRequest, which moves straight on to the main screen when consent exists.
 * Otherwise it shows PrivacyDialog: agreeing stores consent and starts MainLauncher, rejecting
 * closes the screen, and the two links open policy pages in WebViewActivity. launchedFromLauncher
 * marks a launcher tap into a task that already has activities; in that case the splash only
 * finishes instead of starting another MainActivity.
 */
package com.melvetro.scompass;

import android.content.Intent;
import android.os.Bundle;

import app.constants.AppConstants;
import app.common.base.nav.MainLauncher;
import app.compass.params.BundleBuilder;
import app.common.base.privacy.PrivacyDialog;
import app.util.EnvUtil;
import app.util.MmkvStore;
import app.compass.web.WebViewFragment;
import app.feature.dialog.listener.PrivacyListener;

import com.melvetro.scompass.base.BaseActivity;
import com.melvetro.scompass.browser.WebViewActivity;

public class SplashActivity extends BaseActivity {
    private boolean launchedFromLauncher;

    /**
     * A static bridge so the anonymous dialog listener can reach the private navigateToMain.
     */
    public static void launchMain(final SplashActivity activity, final boolean checkPermission) {
        activity.navigateToMain(checkPermission);
    }

    private void navigateToMain(final boolean checkPermission) {
        // When the launcher reopened an existing task, finishing this activity is enough to reveal
        // the activity already on top of that task.
        if (!launchedFromLauncher) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
        // Zero enter and exit animations make the splash disappear with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A normal first launch is the task root, so the flag stays false and MainActivity is
        // started.
        if (!isTaskRoot()) {
            try {
                final Intent intent = getIntent();
                final String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    launchedFromLauncher = true;
                }
            } catch (Exception ignore) {
            }
        }
        // The flag must be set before super.onCreate, because BaseActivity.onCreate calls
        // performDataRequest, which may navigate immediately.
        super.onCreate(savedInstanceState);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public void onViewInitialized() {
    }

    @Override
    public void performDataRequest() {
        // 检查用户是否已经同意隐私政策
        boolean privacyAgreed = MmkvStore.getBoolean(AppConstants.PrefKeys.PRIVACY_AGREED);
        if (privacyAgreed) {
            navigateToMain(true);
        } else {
            PrivacyDialog.show(this, new PrivacyListener() {
                @Override
                public void onAgree() {
                    // Consent is stored before MainLauncher starts, so on later launches
                    // DFApp.onCreate starts MainLauncher itself.
                    MmkvStore.putBoolean(AppConstants.PrefKeys.PRIVACY_AGREED, true);
                    MainLauncher.start(getApplication(), false);
                    launchMain(SplashActivity.this, false);
                }

                @Override
                public void onReject() {
                    finish();
                }

                @Override
                public void onPrivacyPolicyClick() {
                    String url = AppConstants.Urls.PRIVACY_URL;
                    // If either device check is true, the alternate policy URL is used.
                    if (EnvUtil.isSpecialDevice() || EnvUtil.isSpecialBrand()) {
                        url = AppConstants.Urls.PRIVACY_URL_ALT;
                    }
                    // The URL and the page title reach WebViewFragment through its bundle keys.
                    BundleBuilder builder = BundleBuilder.create()
                            .putString(WebViewFragment.KEY_URL, url)
                            .putString(WebViewFragment.KEY_TITLE, "隐私政策");
                    WebViewActivity.start(SplashActivity.this, WebViewFragment.class, builder.getBundle());
                }

                @Override
                public void onUserAgreementClick() {
                    String url = AppConstants.Urls.USER_AGREEMENT_URL;
                    if (EnvUtil.isSpecialDevice() || EnvUtil.isSpecialBrand()) {
                        url = AppConstants.Urls.USER_AGREEMENT_URL_ALT;
                    }
                    BundleBuilder builder = BundleBuilder.create()
                            .putString(WebViewFragment.KEY_URL, url)
                            .putString(WebViewFragment.KEY_TITLE, "用户协议");
                    WebViewActivity.start(SplashActivity.this, WebViewFragment.class, builder.getBundle());
                }

                @Override
                public void onDismiss() {
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }
}
