// Small replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from
// this project's callers because the Maven registry does not serve the library (JitPack only).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds a content view and a ClassicsHeader, stacked as a FrameLayout. The one caller
 * (WebViewFragment) turns drag off and never turns refreshing on, so there is no pull: the
 * switches and the OnRefreshListener are accepted and change nothing, and finishRefresh() has
 * nothing to finish.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return this;
    }
}
