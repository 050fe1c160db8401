/*
 * Base for screens in this module. onCreate applies an immersive status bar when SettingsBuilder
 * asks for one, sets the subclass layout from getLayoutId, then calls initViews. onDestroy
 * releases the status bar under the same setting.
 */
package com.drarorix.about.activity;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.drarorix.about.SettingsBuilder;
import com.drarorix.about.view.util.StatusBarUtil;

import java.lang.ref.WeakReference;

public abstract class BaseActivity2 extends FragmentActivity {

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews(@Nullable Bundle savedInstanceState);

    public boolean isStatusBarHighLight() {
        return SettingsBuilder.getInstance(this).isStatusBarHighLight();
    }

    public Context context;
    /**
     * Created along with the instance, so it binds to the looper of the thread constructing the
     * activity, normally the main thread; it holds the activity only weakly.
     */
    public MessageHandler mHandler = new MessageHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (SettingsBuilder.getInstance(this).isImmersedStatusBar()) {
            StatusBarUtil.setImmersive(this, isStatusBarHighLight());
        }
        // initViews must run after setContentView so subclasses can find their views.
        setContentView(getLayoutId());
        initViews(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (SettingsBuilder.getInstance(context).isImmersedStatusBar()) {
            StatusBarUtil.release(this);
        }
    }

    public void onMessage(Message msg) {

    }

    /**
     * Once the activity has been collected, queued messages are dropped instead of keeping it in
     * memory. Otherwise they go to the onMessage hook, which does nothing unless overridden.
     */
    public static class MessageHandler extends Handler {
        private final WeakReference<BaseActivity2> activityRef;
        public MessageHandler(BaseActivity2 activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            BaseActivity2 activity = activityRef.get();
            if (activity != null) {
                activity.onMessage(msg);
            }
        }
    }

}
