/*
 * Covers the consent flow SplashActivity runs on a launcher start. Agreeing in the privacy dialog
 * stores the flag in MmkvStore and starts MainActivity. Refusing finishes without storing it. The
 * policy link opens WebViewActivity, and an already stored flag skips the dialog. The only shared
 * state is the PRIVACY_AGREED key: laterStartSkipsTheDialog writes it before launching, and the
 * other tests expect it unset when they begin.
 */
package com.melvetro.scompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.constants.AppConstants;
import app.util.MmkvStore;

import com.melvetro.scompass.browser.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Idling lets the dialog appear, or the next activity be started, before the test looks at
        // either.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private AlertDialog privacyDialog() {
        // The cast assumes the splash shows an androidx AlertDialog. The call returns null when no
        // dialog was made, as laterStartSkipsTheDialog expects.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstStartShowsThePrivacyDialog() {
        SplashActivity activity = launch();
        AlertDialog dialog = privacyDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreeStoresConsentAndOpensMain() {
        SplashActivity activity = launch();
        privacyDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effects are checked only after idling, in case the handler posts part of its
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MmkvStore.getBoolean(AppConstants.PrefKeys.PRIVACY_AGREED));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectFinishesWithoutConsent() {
        SplashActivity activity = launch();
        privacyDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The negative button finishes the screen and leaves the stored flag false.
        assertFalse(MmkvStore.getBoolean(AppConstants.PrefKeys.PRIVACY_AGREED));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void policyLinkOpensThePolicyPage() {
        SplashActivity activity = launch();
        TextView message = privacyDialog().findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        String policy = activity.getString(R.string.privacy_dialog_policy);
        // The span is found by the offset of the policy text inside the message, not by its place
        // in the span list, so other spans in the message do not matter.
        int start = text.toString().indexOf(policy);
        // Calling onClick on the span directly skips touch handling on the TextView.
        text.getSpans(start, start + policy.length(), ClickableSpan.class)[0].onClick(message);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The page URL is nested in a Bundle extra under "param_fragment_extras" with the key
        // "URL", not stored as a plain string extra.
        assertEquals(AppConstants.Urls.PRIVACY_URL, started.getBundleExtra("param_fragment_extras").getString("URL"));
    }

    @Test
    public void laterStartSkipsTheDialog() {
        // Writing the flag first makes this launch behave like a later start: no dialog is created
        // and the splash goes straight to MainActivity.
        MmkvStore.putBoolean(AppConstants.PrefKeys.PRIVACY_AGREED, true);
        SplashActivity activity = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
