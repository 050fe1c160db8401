/*
 * Debounced back-button handler: reads the toolbar's back callback at click time and calls it,
 * doing nothing when none is set.
 */
package com.drarorix.about.view;

import android.view.View;

public class ToolBarBackClickListener extends DebouncedClickListener {
    public final CommonToolBar toolBar;

    public ToolBarBackClickListener(CommonToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (toolBar.getBackListener() != null) {
            toolBar.getBackListener().onBackClick();
        }
    }
}
