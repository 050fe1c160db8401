/*
 * A FrameLayout that inflates a progress bar and a tip label, then tints the spinner with three
 * colours read from resources. Every constructor chains to the three-argument one, so init always
 * runs before setLoadingColors, which needs mLoadingView to be found. The tip setters show the
 * label for any non-null text and hide it for null.
 */
package com.evtaza.func.base.widget.loading;

import androidx.annotation.ColorInt;
import androidx.annotation.RequiresApi;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtaza.func.R;
import com.evtaza.func.utils.FuncKitResourceUtils;

/**
 * 全局加载布局
 */
public class FuncKitLoadingView extends FrameLayout {

    public FuncKitLoadingView(Context context) {
        this(context, null);
    }

    private FuncKitProgressbar mLoadingView;
    private TextView mLoadingTip;

    private void init() {
        // Passing true attaches the inflated views as children of this layout, so the findViewById
        // calls that follow can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.func_kit_loading_view, this, true);
        mLoadingView = findViewById(R.id.func_kit_loading_progressbar);
        mLoadingTip = findViewById(R.id.func_kit_loading_tip);
    }

    public FuncKitLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FuncKitLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // GradientDrawable.setColors spreads the three colours evenly across the gradient in the
        // order given.
        setLoadingColors(new int[]{
                FuncKitResourceUtils.getColor(R.color.func_kit_loading_color_1),
                FuncKitResourceUtils.getColor(R.color.func_kit_loading_color_2),
                FuncKitResourceUtils.getColor(R.color.func_kit_loading_color_3)
        });
    }

    /**
     * 设置加载颜色
     *
     * @param color
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setLoadingColors(int[] color) {
        try {
            // This cast chain expects the indeterminate drawable to be a RotateDrawable wrapping a
            // GradientDrawable; any other drawable throws ClassCastException, and the catch below
            // only logs it, so the colours stay unchanged.
            GradientDrawable gradientDrawable = (GradientDrawable) ((RotateDrawable) mLoadingView.getIndeterminateDrawable()).getDrawable();
            if (gradientDrawable != null) {
                gradientDrawable.setColors(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置提示文字
     *
     * @param text
     */
    public void setLoadingTip(String text) {
        mLoadingTip.setText(text);
        // An empty string is not null, so it leaves the label visible but blank.
        mLoadingTip.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置提示文字
     *
     * @param text 文字
     * @param tipColor 颜色
     */
    public void setLoadingTip(String text,@ColorInt int tipColor) {
        mLoadingTip.setText(text);
        mLoadingTip.setTextColor(tipColor);
        mLoadingTip.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }


}
