/*
 * A horizontal progress bar that shows progress as a stretched image whose width is set to the
 * progress fraction of the bar's own width. setProgress clamps and stores the value, and onLayout
 * records the measured width and reapplies it, so a value set before the first layout is shown
 * once layout happens.
 */
package com.melvetro.scompass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvetro.scompass.R;

public class SRProgressBar extends RelativeLayout {

    /**
     * Current value, always kept within 0 to maxProgress by clampProgress.
     */
    private float progress  = 0f;

    private float maxProgress = 100f;

    /**
     * Stays 0 until the first onLayout, which setProgress uses to tell whether a width is known
     * yet.
     */
    private int viewWidth;

    private ImageView progressImage;

    public SRProgressBar(Context context) {
        super(context);
        initViews();
    }

    public SRProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SRProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public float getProgress() {
        return this.progress;
    }

    /**
     * Bounds the value to the range 0 to maxProgress, for example -5 becomes 0 and 150 becomes
     * 100.
     */
    private float clampProgress(float progress) {
        progress = Math.max(progress, 0);
        progress = Math.min(progress, this.maxProgress);
        return progress;
    }

    private void initViews() {
        progressImage = new ImageView(getContext());
        // FIT_XY stretches the drawable to whatever width is assigned, so the image fills exactly
        // the progress part.
        progressImage.setScaleType(ImageView.ScaleType.FIT_XY);
        progressImage.setImageResource(R.drawable.browser_progress);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(progressImage, layoutParams);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = this.getWidth();
        updateProgressWidth();
    }

    private void updateProgressWidth() {
        LayoutParams imageParams = (LayoutParams) progressImage.getLayoutParams();
        // The ratio is applied to the stored width, for example progress 25 of 100 on an 800 px
        // bar gives a 200 px image.
        float ratio = this.progress / this.maxProgress;
        int width = (int) (viewWidth * ratio);
        imageParams.width = width;
        progressImage.setLayoutParams(imageParams);
    }

    public void setProgress(float progress) {
        this.progress = clampProgress(progress);
        // Before the first layout only the value is stored, and onLayout applies it later.
        if (viewWidth > 0) {
            updateProgressWidth();
        }
    }

}
