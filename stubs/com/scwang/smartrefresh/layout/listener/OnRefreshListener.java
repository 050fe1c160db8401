// Small replacement for SmartRefreshLayout 1.x's OnRefreshListener, written from this project's
// callers because the Maven registry does not serve the library (JitPack only).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
