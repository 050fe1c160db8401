/*
 * Handles menu refresh requests for AppInfoActivity by asking its menu adapter to redraw every
 * row. Nothing happens when the activity built no adapter because its item list was empty.
 */
package com.drarorix.about.activity;

import com.drarorix.about.MenuRefreshListener;

public class ActivityRefreshListener implements MenuRefreshListener {
    public final AppInfoActivity activity;

    public ActivityRefreshListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.getMenuAdapter() != null) {
            activity.getMenuAdapter().notifyDataSetChanged();
        }
    }
}
