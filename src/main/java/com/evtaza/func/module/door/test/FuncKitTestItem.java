/*
 * An immutable title/value pair whose availability depends only on its title.
 */
package com.evtaza.func.module.door.test;

import android.text.TextUtils;

import com.evtaza.func.base.repository.IProguard;

/**
 * One title/value row of FuncKitTestFragment.
 */
public class FuncKitTestItem implements IProguard {
    private String title;
    private String value;

    public FuncKitTestItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean isAvailable() {
        // A row with a null or empty title is unavailable even when its value is set, while value
        // may be null.
        return !TextUtils.isEmpty(title);
    }
}
