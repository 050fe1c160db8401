/*
 * Single activity that hosts any BaseFuncKitFragment subclass named in its launch intent. start
 * packs the class and an optional extras bundle under the two PARAM keys; onHandleArguments
 * unpacks them, and onViewInitialized then either reuses a fragment the framework restored into
 * the container or instantiates a new one. Back presses go to the hosted fragment first when it
 * says it can handle them.
 */
package com.evtaza.func.base.activity;

import androidx.annotation.NonNull;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evtaza.func.R;
import com.evtaza.func.base.fragment.BaseFuncKitFragment;
import com.evtaza.func.utils.LogUtils;

/**
 * 包含Fragment 的容器界面
 */
public class FragmentContainerFuncKitActivity extends BaseFuncKitActivity {

    public static final String PARAM_FRAGMENT_CLASS  = "param_fragment_class";
    public static final String PARAM_FRAGMENT_EXTRAS = "param_fragment_extras";

    /**
     * 显示的Fragment的Class 引用
     */
    private Class<? extends BaseFuncKitFragment> mFragmentClz;

    private BaseFuncKitFragment fragment;

    /**
     * 如果携带参数，此为Fragment的参数
     */
    private Bundle mFragmentExtras;

    /**
     * Short form that passes isClearTask as true, which adds FLAG_ACTIVITY_CLEAR_TOP.
     */
    public static void start(Context context, Class<? extends BaseFuncKitFragment> clz, Bundle extras) {
        start(context, clz, true, extras);
    }

    /**
     * 创建Fragment对象
     */
    private BaseFuncKitFragment createFragmentInstance() {
        try {
            // If no class was passed, getName throws; like any instantiation failure, this is
            // logged and yields null, leaving the container empty.
            return (BaseFuncKitFragment) Fragment.instantiate(this, mFragmentClz.getName(), mFragmentExtras);
        } catch (Exception e) {
            LogUtils.e("Unable to instantiate fragment: " + e.getMessage());
            return null;
        }
    }

    public Bundle getFragmentExtras() {
        return mFragmentExtras;
    }

    @Override
    public void onBackPressed() {
        // The fragment is asked first; only when it reports no custom handling does the activity
        // take its usual back action.
        if (fragment != null && fragment.canBackPressed()) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        // Either value may be missing, since getSerializable and getBundle give null for absent
        // keys, and the cast is unchecked, so a wrong class only shows up when the fragment is
        // instantiated.
        if (arguments != null) {
            // 获取要展示的 Fragment
            mFragmentClz = (Class<? extends BaseFuncKitFragment>) arguments.getSerializable(PARAM_FRAGMENT_CLASS);
            // 获取Fragment 附带的参数
            mFragmentExtras = arguments.getBundle(PARAM_FRAGMENT_EXTRAS);
        }
    }

    /**
     * After a recreation the framework has already restored the fragment, with its saved state, so
     * that one is kept instead of a new instance.
     */
    @Override
    public void onViewInitialized() {
        // A fragment of another type found in the container is not reused; a new instance replaces
        // it.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fun_kit_activity_container);
        if (restored instanceof BaseFuncKitFragment) {
            fragment = (BaseFuncKitFragment) restored;
            return;
        }
        fragment = createFragmentInstance();
        if (fragment != null) {
            startFragment(fragment, R.id.fun_kit_activity_container);
        }
    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public int provideContentView() {
        return R.layout.func_kit_activity_fragment_container;
    }

    /**
     * @param clz         要显示的Fragment的Class类型
     * @param isClearTask 是否清除任务栈中位于该界面之上的界面，一般情况下为true
     * @param extras      打开这个Fragment所需要的参数包
     */
    public static void start(Context context, Class<? extends BaseFuncKitFragment> clz,
                             boolean isClearTask, Bundle extras) {
        // The class travels as a Serializable extra and the extras as a nested Bundle; a null
        // extras bundle is simply stored as null.
        FunckitLauncherHelper.launchScreen(context, FragmentContainerFuncKitActivity.class, isClearTask,
                FuncKitBundleBuilder.create().put(PARAM_FRAGMENT_CLASS, clz)
                        .put(PARAM_FRAGMENT_EXTRAS, extras));
    }

}
