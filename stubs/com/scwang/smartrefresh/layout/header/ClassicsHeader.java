// Small replacement for SmartRefreshLayout 1.x's ClassicsHeader, written from this project's
// callers because the Maven registry does not serve the library (JitPack only).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The header slot above the content: empty, since SmartRefreshLayout offers no pull to reveal it.
 */
public class ClassicsHeader extends FrameLayout {

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
