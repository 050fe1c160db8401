/*
 * Inflates a marker layout into this LinearLayout and offers fluent setters that each change one
 * bound child and return this, so calls can be chained before the view is used as a marker.
 * ButterKnife fills the bound fields right after inflation, and they stay null until then.
 */
package com.melvetro.scompass.map.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetro.scompass.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseNewMapMarker extends LinearLayout {
    @BindView(R.id.ci_dot)
    public CircleImageView ciDot;
    @BindView(R.id.iv_vr)
    public ImageView ivVr;
    @BindView(R.id.tv_message)
    public TextView tvMessage;
    private Context context;

    public BaseNewMapMarker(Context context) {
        this(context, null);
    }

    public BaseNewMapMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BaseNewMapMarker(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void initView() {
        LayoutInflater
                .from(context)
                .inflate(R.layout.view_base_new_marker, this);
        // Binding must follow inflate, because the bound views are looked up among the children
        // that the inflate call just added.
        ButterKnife.bind(this, this);
    }

    public BaseNewMapMarker setVrVisible(boolean isVisible) {
        ivVr.setVisibility(isVisible ? VISIBLE : GONE);
        return this;
    }

    public BaseNewMapMarker setDotImage(Bitmap image) {
        ciDot.setImageBitmap(image);
        return this;
    }

    /**
     * A null or empty message hides the label instead of showing blank text, and the previous text
     * stays in the hidden view.
     */
    public BaseNewMapMarker setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
            tvMessage.setVisibility(VISIBLE);
        } else {
            tvMessage.setVisibility(GONE);
        }
        return this;
    }

    public BaseNewMapMarker setMessageBackgroundColor(int color) {
        // The label background from the layout must be a GradientDrawable; any other drawable type
        // makes this cast throw ClassCastException.
        GradientDrawable drawable = (GradientDrawable) tvMessage.getBackground();
        drawable.setColor(color);
        return this;
    }
}
