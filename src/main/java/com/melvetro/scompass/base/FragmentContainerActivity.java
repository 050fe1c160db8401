package com.melvetro.scompass.base;

import androidx.annotation.NonNull;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.nav.ActivityLauncher;
import app.compass.params.BaseLoadingFragment;
import app.compass.params.BundleBuilder;

import com.melvetro.scompass.R;

/**
 * Hosts a single BaseLoadingFragment whose class arrives in the launch extras.
 */
public class FragmentContainerActivity extends BaseActivity {
    public static final String PARAM_FRAGMENT_CLASS = "param_fragment_class";
    public static final String PARAM_FRAGMENT_EXTRAS = "param_fragment_extras";

    private Class<? extends BaseLoadingFragment> mFragmentClz;
    private Bundle mFragmentExtras;
    private BaseLoadingFragment fragment;

    public static void start(Context context,
                             Class<? extends BaseLoadingFragment> fragmentClz,
                             Bundle fragmentExtras) {
        // This overload always starts in a new task.
        FragmentContainerActivity.start(context, fragmentClz, true, fragmentExtras);
    }

    public Bundle getFragmentExtras() {
        return mFragmentExtras;
    }

    public static void start(Context context,
                             Class<? extends BaseLoadingFragment> fragmentClz,
                             boolean newTask,
                             Bundle fragmentExtras) {
        // Class objects are Serializable, so the fragment class can travel as an extra.
        ActivityLauncher.startActivityWithParams(context, FragmentContainerActivity.class, newTask, BundleBuilder.create().putSerializable(PARAM_FRAGMENT_CLASS, fragmentClz).putBundle(PARAM_FRAGMENT_EXTRAS, fragmentExtras));
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void onViewInitialized() {
        // onHandleArguments has already run, since BaseActivity calls it first. With no extras,
        // mFragmentClz stays null, creation fails and nothing is loaded.
        this.fragment = createFragmentInstance();
        if (this.fragment != null) {
            loadRootFragment(R.id.activity_container, this.fragment);
        }
    }

    public void switchFragment(Class<? extends BaseLoadingFragment> clazz, Bundle bundle) {
        BaseLoadingFragment f = createFragmentInstance(clazz, bundle);
        if (f != null) {
            loadRootFragment(R.id.activity_container, f);
        }
    }

    public BaseLoadingFragment createFragmentInstance(Class<? extends BaseLoadingFragment> clazz, Bundle bundle) {
        try {
            // Needs a public no-argument constructor. The bundle becomes the fragment's arguments,
            // and any failure yields null.
            return (BaseLoadingFragment) Fragment.instantiate(this, clazz.getName(), bundle);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        super.onHandleArguments(bundle);
        if (bundle != null) {
            mFragmentClz = (Class<? extends BaseLoadingFragment>) bundle.getSerializable(PARAM_FRAGMENT_CLASS);
            mFragmentExtras = bundle.getBundle(PARAM_FRAGMENT_EXTRAS);
        }
    }

    @Override
    public void performDataRequest() {
    }

    private BaseLoadingFragment createFragmentInstance() {
        try {
            // Same rules as the public overload; a null class throws inside the try and returns
            // null.
            return (BaseLoadingFragment) Fragment.instantiate(this, mFragmentClz.getName(), mFragmentExtras);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
