/*
 * Opens WebViewActivity hosting WebViewFragment through WebViewActivity.start, just as the app
 * opens its web pages. Tests then drive the WebView's shadow clients by hand to check title,
 * progress, error view, back handling and the file chooser. The fragment's views and its WebView,
 * the first child of webParent, are read directly from its fields.
 */
package app.compass.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.compass.params.BundleBuilder;

import com.melvetro.scompass.R;
import com.melvetro.scompass.browser.WebViewActivity;
import com.melvetro.scompass.browser.file.FileChooseImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    /**
     * An https start URL, used both as the page to load and as the URL the error checks compare
     * against.
     */
    private static final String URL = "https://policy.service.example/compass/privacy.html";

    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity activity;
    private WebViewFragment fragment;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        // FileProvider caches its roots per authority in a static map, which would keep the files
        // directory of an earlier test's sandbox.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // Reflection is needed because the cache is a private static field.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Started as About and the splash start it.
        WebViewActivity.start(app, WebViewFragment.class,
                BundleBuilder.create().putString("URL", URL).putString("Title", "隐私政策").getBundle());
        // The start call only queues an intent. The activity is then built from that intent so it
        // receives the fragment class and its extras.
        Intent started = shadowOf(app).getNextStartedActivity();
        activity = (FragmentActivity) Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        fragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        // The WebView is added to webParent in code rather than inflated, so it is taken as the
        // parent's first child.
        webView = (WebView) fragment.webParent.getChildAt(0);
    }

    @Test
    public void loadsGivenUrlUnderGivenTitle() {
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals("隐私政策", fragment.titleText.getText().toString());
        // A title passed in wins over the page's own.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Page");
        assertEquals("隐私政策", fragment.titleText.getText().toString());
    }

    @Test
    public void securePageLoadsNoPlainHttpSubresources() {
        // Mixed content is never allowed: an https page loads no http subresources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void progressBarFollowsPageLoad() {
        // The progress bar shows when loading starts, follows the reported percentage, and hides
        // once the page finishes.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, URL, null);
        assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 60);
        assertEquals(60f, fragment.progressBar.getProgress(), 0f);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
        assertEquals(View.INVISIBLE, fragment.progressBar.getVisibility());
    }

    @Test
    public void errorOnStartUrlShowsErrorViewAndRetryReloads() {
        shadowOf(webView).getWebViewClient().onPageStarted(webView, URL, null);
        // Error code −2 for the URL the fragment was started with shows the error view and the
        // network message.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "failed", URL);
        assertEquals(View.VISIBLE, fragment.errorLayout.getVisibility());
        assertEquals("网络不稳定，请点击重试。", fragment.errorMessage.getText().toString());

        // Loading about:blank first means the last loaded URL can only be the start URL again if
        // the retry reloaded it.
        webView.loadUrl("about:blank");
        fragment.retryButton.performClick();
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, fragment.errorLayout.getVisibility());
    }

    @Test
    public void errorOnAnotherPageKeepsErrorViewHidden() {
        // An error for any URL other than the start URL leaves the error view hidden.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "failed", "https://other.example/");
        assertEquals(View.INVISIBLE, fragment.errorLayout.getVisibility());
    }

    @Test
    public void backWithoutHistoryClosesThePage() {
        // With no history, the title bar's back button finishes the activity.
        fragment.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void systemBackStepsBackThroughHistoryBeforeClosing() {
        // With two history entries, system back goes back one page instead of finishing.
        shadowOf(webView).pushEntryToHistory(URL);
        shadowOf(webView).pushEntryToHistory("https://policy.service.example/compass/next.html");
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fileChooserOpensCameraOrGalleryAndHandsBackThePick() {
        List<Uri[]> received = new ArrayList<>();
        // The chooser callback is received::add, so every answer is recorded, a null one included.
        // Returning true tells the WebView the fragment will answer.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, received::add, null));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Intent chooser = request.intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's main intent is a gallery pick, and the camera capture is offered as an
        // initial intent.
        Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Parcelable[] initial = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        Intent camera = (Intent) initial[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to a FileProvider URI under this authority, which the cleared sCache
        // maps to this test's files directory.
        assertEquals("com.melvetro.scompass.app.provider", output.getAuthority());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The result goes to the chooser request, reaches the fragment, and answers the callback
        // exactly once with the picked URI.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, received.size());
        assertArrayEquals(new Uri[]{picked}, received.get(0));
    }

    @Test
    public void fileChooserHandsBackCameraShotAndEveryUriOfAMultiplePick() {
        List<Uri[]> received = new ArrayList<>();
        FileChooseImpl chooser = new FileChooseImpl(fragment);
        // onFinish launches the same chooser that onShowFileChooser does, so the camera's output
        // URI can be read from it.
        chooser.withData(received::add).onFinish();
        Intent camera = (Intent) shadowOf(activity).getNextStartedActivityForResult().intent
                .getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // An OK result with no data is taken as a camera shot and answered with the camera's
        // output URI.
        chooser.onActivityResult(0, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)}, received.get(0));

        Uri a = Uri.parse("content://media/external/images/media/1");
        Uri b = Uri.parse("content://media/external/images/media/2");
        ClipData clip = ClipData.newRawUri("", a);
        clip.addItem(new ClipData.Item(b));
        Intent multiple = new Intent();
        multiple.setClipData(clip);
        // The first answer dropped the callback, so withData sets a new one. A ClipData result is
        // handed back with every URI, in clip order.
        chooser.withData(received::add).onActivityResult(0, Activity.RESULT_OK, multiple);
        assertArrayEquals(new Uri[]{a, b}, received.get(1));
    }

    @Test
    public void cameraShotReturnedWithAnEmptyIntentIsHandedBack() {
        List<Uri[]> received = new ArrayList<>();
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, received::add, null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];

        // An OK result whose intent has neither data nor clip also counts as a camera shot.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertArrayEquals(new Uri[]{camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)}, received.get(0));
    }

    @Test
    public void cancelledChooserAnswersNullOnceAndALateResultIsIgnored() {
        List<Uri[]> received = new ArrayList<>();
        FileChooseImpl chooser = new FileChooseImpl(fragment);
        // A cancel answers the callback with null rather than leaving it unanswered.
        chooser.withData(received::add).onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertEquals(1, received.size());
        assertNull(received.get(0));
        // The callback was answered and dropped: a second cancel finds none.
        chooser.onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertEquals(1, received.size());
    }
}
