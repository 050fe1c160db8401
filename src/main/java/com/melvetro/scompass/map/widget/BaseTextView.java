/*
 * Caps the text view's line count to what fits in its measured height. The cap is computed once,
 * at the first draw after text is set through setTextString.
 */
package com.melvetro.scompass.map.widget;

import androidx.appcompat.widget.AppCompatTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class BaseTextView extends AppCompatTextView {
    private boolean maxLinesSet = false;

    public BaseTextView(Context context) {
        super(context);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateMaxLines() {
        // The division rounds down: a view 100 px high with 24 px lines gives 100 / 24 = 4.16, so
        // at most 4 lines.
        setMaxLines((int) ((float) getMeasuredHeight() / getLineHeight()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!maxLinesSet) {
            updateMaxLines();
            maxLinesSet = true;
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTextString(CharSequence text) {
        // Text set through plain setText leaves the flag alone, so the earlier line cap is kept.
        maxLinesSet = false;
        super.setText(text);
    }
}
