/*
 * Shows one web page in a WebView inside a fragment hosted by FragmentContainerFuncKitActivity,
 * opened through start with the title, URL and share flag in the arguments. onHandleArguments
 * reads those into fields, and onInitializeView finds the views and inflates the WebView into its
 * parent. onActivityCreated then configures settings, attaches the chrome and page clients and
 * loads the URL. The clients drive the progress bar, title bar and error layout, and they record
 * the current page URL that the retry button reloads. onResume and onDestroy forward the lifecycle
 * to the WebView, and onDestroy detaches and destroys it.
 */
package com.evtaza.func.base.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtaza.func.FunctionKit;
import com.evtaza.func.R;
import com.evtaza.func.base.activity.FragmentContainerFuncKitActivity;
import com.evtaza.func.base.activity.FuncKitBundleBuilder;
import com.evtaza.func.base.titlebar.FuncKitTitleBar;
import com.evtaza.func.base.widget.loading.FuncKitWebProgressBar;
import com.evtaza.func.utils.FuncKitNetStateUtils;
import com.evtaza.func.utils.FuncKitViewUtil;

/**
 * WebView页面显示页面
 */
public class FuncKitWebViewFragment extends BaseFuncKitFragment {

    /**
     * Bundle keys written by start and read back in onHandleArguments, so both sides must use
     * these same constants.
     */
    public static final String WEB_VIEW_DATA_TITLE = "Title";
    public static final String WEB_VIEW_DATA_URL = "URL";
    public static final String WEB_VIEW_DATA_SHARE = "ShowShare";

    //添加自定义的 userAgent
    private static final String WEB_USER_AGENT = "chif_android_app";
    public FuncKitWebProgressBar mProgressBar;
    public View mStatusBarView;
    public FrameLayout mWebViewParent;
    /**
     * Created in onInitializeView, so it is null before then, if inflation fails, and after
     * onDestroy; most uses check for null first.
     */
    private WebView mWebView;
    public FuncKitTitleBar mTitleBar;
    public View mPageErrorLayout;
    public TextView mPageErrorMsg;
    public Button mPageErrorRetry;

    private String mWebViewUrl;
    private String mWebViewTitle;
    private boolean mShowShare;
    /**
     * Set in onPageStarted to the URL now loading, which can differ from mWebViewUrl after
     * navigation; the retry button reloads this one.
     */
    private String mCurrentPageUrl;

    /**
     * Builds the argument bundle and opens the container activity with this fragment class, using
     * the FunctionKit context.
     */
    public static void start(String title, String url, boolean showShare) {
        Bundle bundle = FuncKitBundleBuilder.create()
                .put(WEB_VIEW_DATA_TITLE, title)
                .put(WEB_VIEW_DATA_URL, url)
                .put(WEB_VIEW_DATA_SHARE, showShare)
                .build();
        FragmentContainerFuncKitActivity.start(FunctionKit.getContext(), FuncKitWebViewFragment.class, false, bundle);
    }

    @Override
    public boolean canBackPressed() {
        // False, as in the base class, until a WebView exists; after that it is true only when the
        // WebView has history to go back to.
        return mWebView != null && mWebView.canGoBack();
    }

    //显示或隐藏进度条
    public void setLoadProgressBarVisible(boolean visible) {
        if (visible) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the bar's space in the layout, whereas dealWithBackEvent uses GONE.
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    //设置进度条进度
    public void setLoadingProgress(float progress) {
        mProgressBar.setProgress(progress);
    }

    public void setPageErrorLayoutVisible(boolean visible) {
        if (visible) {
            // The message is chosen each time the layout is shown: with a connection it asks the
            // user to tap retry, and without one it asks them to connect first.
            if (FuncKitNetStateUtils.isHttpConnected(getActivity())) {
                mPageErrorMsg.setText("网络不稳定，请点击重试。");
            } else {
                mPageErrorMsg.setText("网络未连接，请连网重试。");
            }
            mPageErrorLayout.setVisibility(View.VISIBLE);
        } else {
            mPageErrorLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs from onInitializeView after onCreate, so mShowShare is already read from the arguments
     * and decides whether the title bar's right button shows.
     */
    private void initViews(View rootView) {
        if (rootView == null) {
            return;
        }

        mProgressBar = rootView.findViewById(R.id.func_kit_web_progress_bar);
        mStatusBarView = rootView.findViewById(R.id.func_kit_status_bar);
        mTitleBar = rootView.findViewById(R.id.func_kit_title_bar);
        mWebViewParent = rootView.findViewById(R.id.func_kit_webview_parent);
        mPageErrorLayout = rootView.findViewById(R.id.func_kit_page_error_layout);
        mPageErrorMsg = rootView.findViewById(R.id.func_kit_page_error_msg);
        mPageErrorRetry = rootView.findViewById(R.id.func_kit_page_error_retry);

        if (mTitleBar != null) {
            int rightViewVisibility = mShowShare ? View.VISIBLE : View.INVISIBLE;
            FuncKitViewUtil.setVisibility(rightViewVisibility, mTitleBar.getRightBtn());
        }
    }

    /**
     * Last step of the title-bar back path: it hides the progress bar, pauses the WebView and
     * closes the host activity.
     */
    private void dealWithBackEvent() {
        mProgressBar.setVisibility(View.GONE);
        if (mWebView != null) {
            mWebView.onPause();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void refreshAboutPage() {
    }

    /**
     * Title-bar back resolves in order: it first hides a visible error layout, then steps back in
     * WebView history, and only when neither applies closes the page. Example: if an error shows
     * on the second page of history, the first press hides the error and the second goes back to
     * the first page.
     */
    private void handleBackEvent() {
        if (mPageErrorLayout.getVisibility() == View.VISIBLE) {
            setPageErrorLayoutVisible(false);
        } else if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            dealWithBackEvent();
        }
    }

    public void loadJsUrl(String jsUrl) {
        // Loads only with a non-empty URL, an existing WebView and a start URL from the arguments;
        // a javascript: URL passed here runs in the current page.
        if (!TextUtils.isEmpty(jsUrl) && mWebView != null && mWebViewUrl != null) {
            mWebView.loadUrl(jsUrl);
        }
    }

    /**
     * Called from onActivityCreated, after onInitializeView has inflated the WebView; if inflation
     * failed it returns early and nothing is configured or loaded.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        if (mWebView == null) {
            return;
        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        // The version check guards setDisplayZoomControls, which exists only from HONEYCOMB
        // onward.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.getSettings().setDisplayZoomControls(false);
        }

        String userAgent = mWebView.getSettings().getUserAgentString();
        // Appends the marker to the default agent instead of replacing it, so "Mozilla/5.0 ..."
        // becomes "Mozilla/5.0 ...;chif_android_app".
        mWebView.getSettings().setUserAgentString(userAgent + ";" + WEB_USER_AGENT);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true); // 适配手机屏幕
        // Together with the wide viewport, this starts pages zoomed out to fit the screen width.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setHorizontalScrollBarEnabled(false);

        mWebView.getSettings().setAllowFileAccess(true);

        CookieManager.getInstance().setAcceptCookie(true);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            @Nullable
            public Bitmap getDefaultVideoPoster() {
                return super.getDefaultVideoPoster();
            }

            //设置进度条进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The WebView reports progress from 0 to 100, the same scale that onPageStarted
                // and onPageFinished use with 2 and 100.
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title given in the arguments is already set in onInitializeView and takes
                // precedence; the page title is used only when none was given.
                if (TextUtils.isEmpty(mWebViewTitle)) {
                    if (!TextUtils.isEmpty(title) && mTitleBar != null) {
                        mTitleBar.setTitleText(title);
                    }
                }
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mCurrentPageUrl = url;
                // Starting at 2 shows a sliver of the bar before the first progress callback
                // arrives.
                setLoadingProgress(2f);
                setLoadProgressBarVisible(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is filled and then hidden, and it stays hidden until the next page
                // starts.
                setLoadingProgress(100f);
                setLoadProgressBarVisible(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a failure of the start URL from the arguments shows the error layout, and
                // failures of other URLs are ignored; a null failingUrl throws inside the try and
                // is caught.
                super.onReceivedError(view, errorCode, description, failingUrl);
                try {
                    if (failingUrl.equals(mWebViewUrl)) {
                        setPageErrorLayoutVisible(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Unlike onReceivedError, this path never shows the error layout.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When offline, navigation is blocked and the error layout is shown; when online,
                // returning false lets the WebView load the URL itself.
                if (!FuncKitNetStateUtils.isHttpConnected(view.getContext())) {
                    setPageErrorLayoutVisible(true);
                    return true;
                }
                return false;
            }
        });

        // An empty or missing URL leaves the WebView blank and shows no error.
        if (!TextUtils.isEmpty(mWebViewUrl)) {
            mWebView.loadUrl(mWebViewUrl);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views and WebView exist by now because onCreateView, which calls onInitializeView,
        // runs before onActivityCreated.
        initWebView();
    }

    @Override
    public void onBackPressed() {
        // Unlike handleBackEvent, this only steps back in history; it never hides the error layout
        // or closes the page.
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            try {
                // Removal and teardown sit in separate try blocks, so a failure in removing the
                // view still lets stop and destroy run.
                mWebViewParent.removeView(mWebView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mWebView.setVisibility(View.GONE);
                mWebView.stopLoading();
                mWebView.removeAllViews();
                mWebView.destroy();
                // Clearing the field makes the other null checks skip the WebView after it is
                // destroyed.
                mWebView = null;

                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        refreshAboutPage();
        super.onDestroy();
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        // Missing keys give a null URL, a null title and a false share flag, which are the Bundle
        // defaults.
        mWebViewUrl = arguments.getString(WEB_VIEW_DATA_URL);
        mWebViewTitle = arguments.getString(WEB_VIEW_DATA_TITLE);
        mShowShare = arguments.getBoolean(WEB_VIEW_DATA_SHARE);
    }

    @Override
    public void onInitializeView(View rootView) {
        super.onInitializeView(rootView);
        initViews(rootView);

        try {
            // Inflated without a parent so that it can be inserted at a chosen index below.
            mWebView = (WebView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.func_kit_layout_webview, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Index 0 puts the WebView below the other children of the FrameLayout, so the progress
        // bar and error layout draw on top of it. Without a WebView the page stays without one.
        if (mWebView != null) {
            mWebViewParent.addView(mWebView, 0);
        }

        // A title from the arguments shows at once; otherwise onReceivedTitle fills it in later.
        if (!TextUtils.isEmpty(mWebViewTitle) && mTitleBar != null) {
            mTitleBar.setTitleText(mWebViewTitle);
        }
        if (mTitleBar != null) {
            mTitleBar.setOnClickListener(new FuncKitTitleBar.OnClickListener() {
                @Override
                public void onClick(int index) {
                    // Only the left button is handled; the right button, shown according to
                    // mShowShare, gets no action in this listener.
                    if (index == FuncKitTitleBar.OnClickListener.LEFT) {
                        handleBackEvent();
                    }
                }
            });
        }

        mPageErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing while offline and leaves the error in place; when online it
                // reloads the last started page, not necessarily the start URL, and hides the
                // error.
                if (!FuncKitNetStateUtils.isHttpConnected(getActivity())) {
                    return;
                }
                if (!TextUtils.isEmpty(mCurrentPageUrl)) {
                    mWebView.loadUrl(mCurrentPageUrl);
                    setPageErrorLayoutVisible(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            // resumeTimers restarts JavaScript timers, which are shared by all WebViews in the
            // process.
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    @Override
    public int provideContentView() {
        // This layout must contain the ids looked up in initViews and the status bar id that the
        // base class uses.
        return R.layout.func_kit_fragment_web_view;
    }

}
