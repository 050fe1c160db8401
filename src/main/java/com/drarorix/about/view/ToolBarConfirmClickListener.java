/*
 * Debounced handler for the toolbar's right-hand area: reads the confirm callback at click time
 * and calls it, doing nothing when none is set.
 */
package com.drarorix.about.view;

import android.view.View;

public class ToolBarConfirmClickListener extends DebouncedClickListener {
    public final CommonToolBar toolBar;

    public ToolBarConfirmClickListener(CommonToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (toolBar.getConfirmListener() != null) {
            toolBar.getConfirmListener().onConfirmClick();
        }
    }
}
