/*
 * A plain View that takes the width its parent offers and always measures exactly as tall as the
 * system status bar, using the height from StatusBarUtil.
 */
package com.melvetro.scompass.map.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.util.StatusBarUtil;

public class BaseStatusBarView extends View {
    public BaseStatusBarView(Context context) {
        super(context);
    }

    public BaseStatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseStatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored, so a layout_height set in XML has no effect.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = StatusBarUtil.getStatusBarHeight(getContext());
        setMeasuredDimension(width, height);
    }
}
