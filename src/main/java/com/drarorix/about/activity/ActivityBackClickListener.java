/*
 * Bridges the toolbar's back callback to the activity, so a back click on the CommonToolBar
 * finishes the held AppInfoActivity.
 */
package com.drarorix.about.activity;

import com.drarorix.about.view.CommonToolBar;

public class ActivityBackClickListener implements CommonToolBar.OnBackClickListener {
    public final AppInfoActivity activity;

    public ActivityBackClickListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
