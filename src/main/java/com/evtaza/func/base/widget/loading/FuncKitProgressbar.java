/*
 * A plain ProgressBar subclass whose constructors only pass their arguments on, so its look comes
 * from the attributes and style it is created with.
 */
package com.evtaza.func.base.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning ring of FuncKitLoadingView.
 */
public class FuncKitProgressbar extends ProgressBar {
    public FuncKitProgressbar(Context context) {
        super(context);
    }

    public FuncKitProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FuncKitProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
