/*
 * Base activity that gives subclasses a fixed creation sequence and a small main-thread task
 * queue. onCreate calls its hooks in order: theme setup before super, then status bar, layout,
 * intent extras, view setup and finally the data request; returning true from
 * onInterceptPageCreate skips all of them. The Handler is emptied and dropped in onDestroy, so
 * posts made after that are ignored. startFragment swaps a fragment into a container and swallows
 * any failure.
 */
package com.evtaza.func.base.activity;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evtaza.func.utils.LogUtils;
import com.evtaza.func.utils.StatusBarUtils;

/**
 * UI 控件的加载，事件的绑定处理
 */
public abstract class BaseFuncKitActivity extends FragmentActivity {

    public Context mContext;

    /**
     * Bound to the thread that constructs the activity, normally the main thread, so posted
     * runnables run there.
     */
    private Handler mHandler  = new Handler();
    /**
     * Creation time in milliseconds as text, fixed for the life of this instance.
     */
    private String  mExpressAdTag = String.valueOf(System.currentTimeMillis());

    private Toast mToast;

    public String getExpressAdTag() {
        return mExpressAdTag;
    }

    /**
     * Does nothing once onDestroy has cleared the handler.
     */
    public void handlerPost(Runnable r) {
        if (mHandler != null) {
            mHandler.post(r);
        }
    }

    public void handlerPostDelayed(Runnable r, long delayMillis) {
        if (mHandler != null) {
            mHandler.postDelayed(r, delayMillis);
        }
    }

    /**
     * 是否开启页面访问路径统计
     */
    public boolean isPagePathStatisticsEnabled() {
        return true;
    }

    public void onConfigWindowFeatureAndStatusBar() {
        // 初始化状态栏控制
        StatusBarUtils.initStatusBar(this);
    }

    /**
     * 在super之前配置渲染主题信息
     */
    public void onConfigWindowThemeBeforeSuper() {
    }

    /**
     * 处理参数
     */
    public void onHandleArguments(@NonNull Bundle arguments) {
    }

    /**
     * 是否拦截onCreate加载，即不在执行初始化方法，用于特殊处理
     */
    public boolean onInterceptPageCreate() {
        return false;
    }

    /**
     * 初始化视图
     */
    public abstract void onViewInitialized();

    /**
     * 当界面初始化完毕之后，处理数据请求
     */
    public abstract void performDataRequest();


    /**
     * 提供布局
     */
    @LayoutRes
    public abstract int provideContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.et("COMP", getClass().getSimpleName() + ", onCreate...start");
        // super.onCreate still runs on this path because an Activity must call it; every other
        // hook is skipped.
        if (onInterceptPageCreate()) {
            super.onCreate(savedInstanceState);
            return;
        }
        // Runs before super so that a theme set here applies when the window is created.
        onConfigWindowThemeBeforeSuper();
        super.onCreate(savedInstanceState);
        mContext = this;
        onConfigWindowFeatureAndStatusBar();
        // A value of -1 lets a subclass skip setContentView and build its view another way.
        if (provideContentView() != -1) {
            setContentView(provideContentView());
        }
        // Extras are passed on only when present, which is why onHandleArguments can take a
        // non-null Bundle.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            onHandleArguments(extras);
        }
        onViewInitialized();
        performDataRequest();

        LogUtils.et("COMP", getClass().getSimpleName() + ", onCreate...end");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.et("COMP", getClass().getSimpleName() + ", onDestroy...");

        // Removing every pending callback stops delayed runnables from running against a destroyed
        // activity; setting the field to null turns later posts into no-ops.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.et("COMP", getClass().getSimpleName() + ", onPause...");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.et("COMP", getClass().getSimpleName() + ", onResume...");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.et("COMP", getClass().getSimpleName() + ", onStop...");
    }

    public void startFragment(Fragment fragment, @IdRes int containerId) {
        startFragment(fragment, containerId, false);
    }

    /**
     * Replaces whatever is in containerId; with addToBackStack true, the Back key undoes the
     * replacement. A commit after state has been saved throws, and that exception is printed and
     * otherwise ignored.
     */
    public void startFragment(Fragment fragment, @IdRes int containerId, boolean addToBackStack) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(containerId, fragment);
            if (addToBackStack) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
