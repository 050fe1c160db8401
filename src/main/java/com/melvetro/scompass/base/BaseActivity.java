/*
 * A base activity that fixes the setup order in onCreate. It first offers an early exit and a
 * theme hook that runs before super, then sets up the status bar and the layout from
 * provideContentView. Intent extras go to onHandleArguments, followed by onViewInitialized and
 * finally performDataRequest. It also owns a main-thread Handler for posting work and toasts,
 * clears that Handler in onDestroy, and reports resume and pause to MobclickAgent.
 */
package com.melvetro.scompass.base;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import app.util.StatusBarUtil;

import com.base.fragmention.SupportActivity;
import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.R;
import com.umeng.analytics.MobclickAgent;

import me.drakeet.support.toast.ToastCompat;

public abstract class BaseActivity extends SupportActivity {

    /**
     * Bound to the Looper of the thread that creates the activity. It is set to null in onDestroy,
     * and every helper checks for null, so posts made after destruction are dropped.
     */
    private Handler mHandler = new Handler();
    public Context mContext;

    public void handlerPost(Runnable runnable) {
        if (mHandler != null)
            mHandler.post(runnable);
    }

    public void handlerPostDelayed(Runnable runnable, long delayMillis) {
        if (mHandler != null)
            mHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Returning true skips all setup except super.onCreate.
     */
    public boolean onInterceptPageCreate() {
        return false;
    }

    public void onConfigWindowThemeBeforeSuper() {
    }

    public void onConfigWindowFeatureAndStatusBar() {
        StatusBarUtil.setLightStatusBar(this, isDarkStatusBar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (onInterceptPageCreate()) {
            super.onCreate(savedInstanceState);
            return;
        }
        // This hook runs before super.onCreate, while window settings such as the theme can still
        // be applied.
        onConfigWindowThemeBeforeSuper();
        super.onCreate(savedInstanceState);

        mContext = this;

        onConfigWindowFeatureAndStatusBar();

        // -1 means the subclass supplies no layout.
        if (provideContentView() != -1) setContentView(provideContentView());

        StatusBarUtil.applyStatusBarPadding(findViewById(R.id.status_bar));

        // getExtras() is null when the intent carries no extras, so onHandleArguments only ever
        // receives a non-null bundle.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            onHandleArguments(bundle);
        }

        // onViewInitialized runs after arguments are handled, and performDataRequest runs last, so
        // subclasses can rely on both the layout and the arguments being in place.
        onViewInitialized();

        performDataRequest();

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Passing null removes every pending runnable and message. Nulling the field then
            // turns later helper calls into no-ops.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @LayoutRes
    public abstract int provideContentView();

    public abstract void onViewInitialized();

    public abstract void performDataRequest();

    public void onHandleArguments(@NonNull Bundle bundle) {
    }

    /**
     * 移除延时runnable
     */
    public void removeRunnable(Runnable runnable) {
        if (mHandler != null)
            mHandler.removeCallbacks(runnable);
    }

    public void showToast(String message) {
        // Null or empty messages are ignored.
        if (TextUtils.isEmpty(message))
            return;
        if (mHandler != null) {
            // Posting to the Handler lets showToast be called from any thread. Using the
            // application context keeps the toast from holding this activity.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastCompat.makeText(DFApp.appContext, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // 状态栏字体是否为深色
    public boolean isDarkStatusBar() {
        // The default of false is what onConfigWindowFeatureAndStatusBar passes to
        // setLightStatusBar.
        return false;
    }

    public boolean isPagePathStatisticsEnabled() {
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
