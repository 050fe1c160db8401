/*
 * Drops clicks that arrive less than 900 ms after the last accepted click and passes the rest to
 * onDebouncedClick.
 */
package com.drarorix.about.view;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    /**
     * Static, so every subclass instance shares one clock: a back click also blocks a confirm
     * click within the interval.
     */
    private static long lastClickTime;
    private long intervalMillis = 900;
    private boolean armed = false;
    private boolean clicked = false;

    private boolean isWithinInterval() {
        long now = System.currentTimeMillis();
        // Example: after a click accepted at 1000 ms, a click at 1500 has a gap of 500 and is
        // dropped without updating the time, while one at 2000 (gap 1000) passes. A gap of zero
        // also passes.
        if (0 < now - lastClickTime && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        clicked = true;
        return false;
    }

    private boolean isReady() {
        return armed && clicked;
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View view) {
        if (!isReady()) {
            if (isWithinInterval()) {
                return;
            }
            onDebouncedClick(view);
        }
    }
}
