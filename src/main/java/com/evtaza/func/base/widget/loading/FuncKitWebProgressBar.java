/*
 * A View that draws one filled rectangle from its left edge, scaled by the progress value;
 * setProgress stores the clamped value and invalidate makes onDraw repaint with it.
 */
package com.evtaza.func.base.widget.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtaza.func.R;
import com.evtaza.func.utils.FuncKitResourceUtils;

/**
 * Page load bar of FuncKitWebViewFragment: fills progress / 100 of its width.
 */
public class FuncKitWebProgressBar extends View {

    private final Paint mPaint = new Paint();
    private float mProgress;

    public FuncKitWebProgressBar(Context context) {
        this(context, null);
    }

    public FuncKitWebProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(FuncKitResourceUtils.getColor(R.color.func_kit_loading_color_1));
    }

    /**
     * Kept within 0..100.
     */
    public void setProgress(float progress) {
        // For example, 150 becomes 100 and -5 becomes 0, so the bar never leaves the view's
        // bounds.
        mProgress = Math.max(0f, Math.min(progress, 100f));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At progress 40 on a 500 px wide view, the rectangle spans 0 to 200 px at full height.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
