/*
 * Hosts a fragment inside a container activity that uses the web view layout. The static start
 * methods launch this activity, naming the fragment class and its extras;
 * FragmentContainerActivity then reads them back.
 */
package com.melvetro.scompass.browser;

import android.content.Context;
import android.os.Bundle;

import app.nav.ActivityLauncher;
import app.compass.params.BaseLoadingFragment;
import app.compass.params.BundleBuilder;

import com.melvetro.scompass.R;
import com.melvetro.scompass.base.FragmentContainerActivity;
import com.melvetro.scompass.keep.INoProguard;

public class WebViewActivity extends FragmentContainerActivity implements INoProguard {

    /**
     * Delegates to the four-argument start with redhotLike set to true.
     */
    public static void start(Context context, Class<? extends BaseLoadingFragment> fragment, Bundle fragmentExtras) {
        start(context, fragment, true, fragmentExtras);
    }

    /**
     * The fragment class and its extras go in the launch bundle under PARAM_FRAGMENT_CLASS and
     * PARAM_FRAGMENT_EXTRAS, the keys FragmentContainerActivity reads.
     */
    public static void start(Context context, Class<? extends BaseLoadingFragment> fragment, boolean redhotLike, Bundle fragmentExtras) {
        ActivityLauncher.startActivityWithParams(context, WebViewActivity.class, redhotLike, BundleBuilder.create()
                .putSerializable(PARAM_FRAGMENT_CLASS, fragment)
                .putBundle(PARAM_FRAGMENT_EXTRAS, fragmentExtras));
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_web_view;
    }
}
