/*
 * Callback through which clicks on clickable menu rows reach the host code.
 */
package com.drarorix.about;

import android.content.Context;

/**
 * Receives every click on a clickable menu row, after the built-in handling of the row.
 */
public interface AppInfoMenuClickListener {

    void onItemClicked(Context context, int position, Object tag);

}
