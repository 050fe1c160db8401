/*
 * Shows one web page in a WebView with a native title bar, a progress bar, optional
 * pull-to-refresh and an error overlay with a retry button. onCreate reads the URL, title, colours
 * and flags from the arguments. initView, run from the base onCreateView, binds views, applies
 * colours and inflates the WebView into webParent. onActivityCreated then configures the WebView
 * and loads the URL, so this order is required. The client callbacks share currentUrl and
 * pageTitle with the back, close and retry handlers, file chooser requests and results pass
 * through fileChooser, and onDestroy detaches and destroys the WebView.
 */
package app.compass.web;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.compass.params.BaseLoadingFragment;
import app.util.ClickFilter;
import app.util.NetworkUtil;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.callback.ResultCallback;

import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.R;
import com.melvetro.scompass.browser.file.FileChooseImpl;
import com.melvetro.scompass.widget.SRProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class WebViewFragment extends BaseLoadingFragment {
    /**
     * Keys for the Bundle given to newInstance. onCreate reads the URL, type, title, statistic
     * prefix, finish-on-back, colour and share keys, and initRefreshLayout reads
     * KEY_HAS_PULL_REFRESH.
     */
    public final static String KEY_TYPE = "Type";
    public final static String KEY_URL = "URL";
    public final static String KEY_TITLE = "Title";
    public final static String KEY_SHOW_SHARE = "ShowShare";
    public final static String KEY_BACK_MAIN = "backMain";
    public final static String KEY_NOTIFY_ID = "notifiId";
    public final static String KEY_IS_DOWNLOAD_NOTIFY = "is_download_notify";
    public final static String KEY_FROM_SHORTCUT = "isFromShortCut";
    public static final String KEY_STATISTIC_PREFIX = "web_view_statistic_prefix";
    public static final String KEY_ACTIVITY_NAME = "web_view_activity_name";
    public static final String KEY_NEED_FINISH_ON_BACK = "is_need_finish_on_back";
    public static final String KEY_DO_AWARD_WEB_TASK = "is_do_award_web_task";
    public static final String KEY_HAS_NATIVE_TITLE = "web_view_has_native_title";
    public static final String KEY_HAS_PULL_REFRESH = "web_view_has_pull_refresh";
    public static final String KEY_TITLE_COLOR = "web_view_title_color";
    public static final String KEY_TITLE_BG_COLOR = "web_view_title_bg_color";

    /**
     * Appended after a semicolon to the WebView's default user agent in initWebView, so the agent
     * string ends with ";bee_android_app".
     */
    private static final String USER_AGENT_SUFFIX = "bee_android_app";

    /**
     * Initial URL from the arguments. It is loaded once in initWebView, used as the title
     * fallback, and compared with failing URLs, so only a failure of this page shows the error
     * overlay.
     */
    private String url;
    private String type;
    private String title;
    public boolean showShare;
    /**
     * Set to true once the page reports any title; stays true across later navigations.
     */
    private boolean titleReceived;
    /**
     * Last title the page reported, or url when that title is empty.
     */
    private String pageTitle;
    private WebView webView;
    /**
     * URL of the most recent page start, set in onPageStarted. The retry button reloads this
     * rather than url, so a retry stays on the page that was last opened.
     */
    private String currentUrl;
    /**
     * Becomes true on the first finished page load when a statistic prefix was given, and is never
     * reset.
     */
    private boolean awardSubmitted;
    private String statisticPrefix;
    private RefreshListener refreshListener;
    /**
     * From KEY_NEED_FINISH_ON_BACK; when true, the back button finishes the activity without
     * walking the WebView history.
     */
    private boolean needFinishOnBack;
    /**
     * Created in onCreate and given the WebView's file path callback in onShowFileChooser;
     * onActivityResult forwards results to it.
     */
    private ResultCallback<ValueCallback<Uri[]>> fileChooser;
    /**
     * Colour strings in a form Color.parseColor accepts, such as "#333333"; when the argument is
     * absent they are empty and the layout's colours stay.
     */
    public String titleColor;
    public String titleBgColor;

    private static final int MODE_NORMAL = 1;
    private static final int MODE_FINISH = 2;
    private static final int MODE_EXIT = 3;

    /**
     * True for MODE_FINISH and MODE_EXIT; false for MODE_NORMAL and any other value.
     */
    private boolean isSpecialMode(int mode) {
        return mode == MODE_FINISH || mode == MODE_EXIT;
    }

    /**
     * Called after a pull-to-refresh has reloaded the WebView and closed the refresh indicator.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * These views are filled by bindViews during initView and stay null until then.
     */
    public View statusBar;
    public View webRootBox;
    public View actionBar;
    public FrameLayout webParent;
    public TextView titleText;

    public ImageView backButton;

    public View closeContainer;
    public ImageView closeButton;
    public ImageView shareButton;
    public View errorLayout;
    public ImageView errorLogo;
    public TextView errorMessage;
    public Button retryButton;

    public SRProgressBar progressBar;
    public SmartRefreshLayout refreshLayout;
    public ClassicsHeader refreshHeader;

    @Override
    public int getLayoutId() {

        return R.layout.fragment_web_view;
    }

    /**
     * Hides the progress bar and pauses the WebView before finishing the host activity. The
     * fragment must be attached, because getActivity() is dereferenced.
     */
    private void finishPage() {
        progressBar.setVisibility(View.GONE);
        webView.onPause();
        getActivity().finish();
    }

    /**
     * With the finish-on-back argument the page finishes at once. Otherwise an error overlay is
     * closed first, then the WebView history is walked back, and the page finishes only when there
     * is no history left.
     */
    private void handleBackPress() {
        if (needFinishOnBack) {
            finishPage();
            return;
        }
        if (errorLayout.getVisibility() == View.VISIBLE) {
            setErrorVisible(false);
        } else {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finishPage();
            }
        }
    }

    /**
     * Load-more and over-scroll drag stay off. Pull-to-refresh is on only when
     * KEY_HAS_PULL_REFRESH is true; without arguments the layout's own setting is kept.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        Bundle args = getArguments();
        if (args != null) {
            boolean hasPullRefresh = args.getBoolean(KEY_HAS_PULL_REFRESH, false);
            refreshLayout.setEnableRefresh(hasPullRefresh);
        }
    }

    private void bindViews(View rootView) {

        statusBar = findView(rootView, R.id.status_bar);
        webRootBox = findView(rootView, R.id.web_view_root_box);
        // This id comes from a different package's R class than the other views.
        actionBar = findView(rootView, com.melvetro.praise.R.id.action_bar);
        webParent = (FrameLayout) findView(rootView, R.id.fl_webview_parent);
        titleText = (TextView) findView(rootView, R.id.title_text);
        backButton = (ImageView) findView(rootView, R.id.back_btn);
        closeContainer = findView(rootView, R.id.close_container);
        closeButton = (ImageView) findView(rootView, R.id.iv_close);
        shareButton = (ImageView) findView(rootView, R.id.iv_web_share);
        errorLayout = findView(rootView, R.id.page_error_layout);
        errorLogo = (ImageView) findView(rootView, R.id.page_error_logo);
        errorMessage = (TextView) findView(rootView, R.id.page_error_msg);
        retryButton = (Button) findView(rootView, R.id.page_error_retry);
        progressBar = (SRProgressBar) findView(rootView, R.id.progress_bar);
        refreshLayout = (SmartRefreshLayout) findView(rootView, R.id.refresh_layout);
        refreshHeader = (ClassicsHeader) findView(rootView, R.id.refresh_header);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on, and wide viewport with overview mode fits the page
        // width to the screen.
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        String ua = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(ua + ";" + USER_AGENT_SUFFIX);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setHorizontalScrollBarEnabled(false);
        // The app cache lives under the application's cache directory.
        String cacheDirPath = DFApp.appContext.getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, an https page may not load http sub-resources; older versions keep
            // the platform default.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        // File URLs may be opened, but scripts in them cannot read other file URLs or any other
        // origin.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (contentLength == 0) {
                }
            }
        });
        // The CookieManager is shared, so cookies are accepted app-wide, not just for this
        // WebView.
        CookieManager.getInstance().setAcceptCookie(true);

        WebChromeClient chromeClient = new WebChromeClient() {
            @Nullable
            @Override
            public Bitmap getDefaultVideoPoster() {
                try {
                    // Supplies the app's play icon as the poster for videos that have none; if
                    // decoding throws, the platform default is used.
                    return BitmapFactory.decodeResource(DFApp.appContext.getResources(), R.drawable.web_video_play_normal);
                } catch (Exception e) {
                    return super.getDefaultVideoPoster();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress goes straight to the bar as 0 to 100; onPageStarted and onPageFinished
                // also set it, to 2 and 100.
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Inside this anonymous class, url is the fragment's initial URL because the
                // parameter is named title. For example, an empty page title leaves pageTitle
                // equal to that URL.
                pageTitle = TextUtils.isEmpty(title) ? url : title;
                // A title from the arguments wins. The page title is shown only when none was
                // given, and never when the page title is empty.
                if (TextUtils.isEmpty(WebViewFragment.this.title) && !TextUtils.isEmpty(title)) {
                    if (titleText != null) {
                        titleText.setText(title);
                    }
                }
                titleReceived = true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams
                    fileChooserParams) {
                // Returning true tells the WebView this fragment handles the request; the chosen
                // files come back through onActivityResult to fileChooser.
                if (fileChooser != null) {
                    fileChooser.withData(filePathCallback).onFinish();
                    return true;
                }

                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        };
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (closeContainer != null && webView != null) {
                    // The close control appears only once there is history, because then back
                    // alone walks the history instead of leaving the page.
                    closeContainer.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
                }
                // On completion the bar is set to 100 and then hidden with INVISIBLE, so the
                // layout keeps its space.
                setProgress(100);
                setLoadingVisible(false);
                if (!awardSubmitted && !TextUtils.isEmpty(statisticPrefix)) {
                    awardSubmitted = true;
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Each page start updates currentUrl for the retry button, and the bar restarts at
                // 2 so it shows at once.
                currentUrl = url;
                setProgress(2);
                setLoadingVisible(true);
            }

            @Override
            public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webview, errorCode, description, failingUrl);

                try {
                    // Only a failure of the initial URL shows the overlay; failures of other pages
                    // are left to the WebView. A null failingUrl throws here and is caught.
                    if (failingUrl.equals(url)) {
                        setErrorVisible(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the load.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When offline, the navigation is cancelled and the overlay is shown instead.
                if (!NetworkUtil.isNetworkConnected(view.getContext())) {
                    setErrorVisible(true);
                    return true;
                }

                // Returning true stops the WebView from loading the link, so a link such as
                // tel:123 does nothing; http and https fall through to false and load normally.
                if (!URLUtil.isNetworkUrl(url)) {
                    //不是http://、https://开头
                    return true;
                }
                return false;
            }
        });
        // An empty or absent URL leaves the WebView blank. This load relies on initView having
        // created webView earlier.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * A null bundle leaves the fragment without arguments, so onCreate keeps every field at its
     * default and no page is loaded.
     */
    public static WebViewFragment newInstance(Bundle bundle) {
        WebViewFragment fragment = new WebViewFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Color.parseColor throws on a malformed string, and the catch skips the remaining steps. For
     * example, a valid titleBgColor with titleColor "red1" colours the bar but leaves the title
     * and icons unchanged.
     */
    private void applyTitleColors() {
        try {
            if (actionBar != null && !TextUtils.isEmpty(titleBgColor)) {
                actionBar.setBackgroundColor(Color.parseColor(titleBgColor));
            }
            if (!TextUtils.isEmpty(titleColor)) {
                int colorInt = Color.parseColor(titleColor);
                if (backButton != null) {
                    backButton.setColorFilter(colorInt);
                }
                if (closeButton != null) {
                    closeButton.setColorFilter(colorInt);
                }
                if (titleText != null) {
                    titleText.setTextColor(colorInt);
                }
                if (shareButton != null) {
                    shareButton.setColorFilter(colorInt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        StatusBarUtil.setLightStatusBar(getActivity(), true);
        bindViews(rootView);
        initRefreshLayout();
        applyTitleColors();
        // The reload starts and the refresh indicator closes at once, without waiting for the
        // page; the listener is told afterwards.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                webView.reload();
                WebViewFragment.this.refreshLayout.finishRefresh();
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
        try {
            // The WebView is inflated from its own layout and placed at index 0 of webParent, so
            // it sits below any sibling views already there.
            webView = (WebView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_webview, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webParent.addView(webView, 0);
        // A title from the arguments is set here, and onReceivedTitle never replaces it with the
        // page's title.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishPage();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When online, the last started page is reloaded and the overlay hidden; if no
                // page has started yet, nothing happens. When offline, a toast is shown unless
                // ClickFilter reports a rapid repeat tap.
                boolean isConnected = NetworkUtil.isNetworkConnected(getActivity());
                if (isConnected) {
                    if (!TextUtils.isEmpty(currentUrl)) {
                        webView.loadUrl(currentUrl);
                        setErrorVisible(false);
                    }
                } else {
                    if (ClickFilter.isDoubleClick()) {
                        return;
                    }
                    ToastUtil.show(R.string.please_connect_net);
                }
            }
        });
    }

    /**
     * Returns the statistic prefix from the arguments, or null when none was given.
     */
    public String getStatistic() {
        return statisticPrefix;
    }

    /**
     * Loads nothing unless url2 is non-empty, the WebView exists and an initial URL was supplied
     * in the arguments.
     */
    public void loadUrl2(String url2) {
        if (!(TextUtils.isEmpty(url2) || webView == null || url == null)) {
            webView.loadUrl(url2);
        }
    }

    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void setProgress(float progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Steps back in WebView history; does nothing once onDestroy has cleared webView.
     */
    @Override
    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * The message depends on connectivity at the moment the overlay is shown, with one text when
     * connected and another when not. Hiding uses INVISIBLE rather than GONE.
     */
    public void setErrorVisible(boolean isVisible) {
        if (isVisible) {
            if (NetworkUtil.isNetworkConnected(getActivity())) {
                errorMessage.setText("网络不稳定，请点击重试。");
            } else {
                errorMessage.setText("网络未连接，请连网重试。");
            }
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * False before initView creates the WebView, after onDestroy clears it, or when there is no
     * history.
     */
    @Override
    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initWebView uses the webView created in initView, which the base onCreateView runs
        // earlier; the settings and the first load happen here.
        initWebView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to fileChooser, whatever its request code.
        if (fileChooser != null) {
            fileChooser.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read here directly; the base onCreate has already passed the same bundle
        // to readArguments, which this fragment leaves empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(KEY_URL);
            type = bundle.getString(KEY_TYPE);
            title = bundle.getString(KEY_TITLE);
            statisticPrefix = bundle.getString(KEY_STATISTIC_PREFIX);
            needFinishOnBack = bundle.getBoolean(KEY_NEED_FINISH_ON_BACK, false);
            titleColor = bundle.getString(KEY_TITLE_COLOR, "");
            titleBgColor = bundle.getString(KEY_TITLE_BG_COLOR, "");
            showShare = bundle.getBoolean(KEY_SHOW_SHARE, false);
        }

        // Created on every onCreate, so it exists before any page can ask for a file.
        fileChooser = new FileChooseImpl(this);
    }

    @Override
    public void onDestroy() {

        // The WebView is first removed from webParent, then stopped and destroyed. Each stage has
        // its own catch, so a failed removal does not skip destruction. Clearing webView turns
        // goBack, canGoBack and loadUrl2 into no-ops afterwards.
        if (webView != null) {
            try {
                webParent.removeView(webView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                webView.setVisibility(View.GONE);
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
