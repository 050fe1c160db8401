/*
 * Builds a map marker view from an icon and an optional short caption with a small downward
 * pointer under it. Its setters return this for chaining, and the caption and pointer are shown or
 * hidden together.
 */
package com.melvetro.scompass.map.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetro.scompass.R;

public class DotMapMarkerView extends LinearLayout {
    private Context context;

    @BindView(R.id.iv_markerIcon)
    public ImageView ivMarkerIcon;
    @BindView(R.id.tv_dotDes)
    public TextView tvDotDes;
    @BindView(R.id.v_triangleDown)
    public View vTriangleDown;

    public DotMapMarkerView(Context context) {
        this(context, null);
    }

    public DotMapMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public DotMapMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void initView() {
        LayoutInflater
                .from(context)
                .inflate(R.layout.view_base_marker, this);
        // Binding runs after inflate so that the ids resolve among the newly added children.
        ButterKnife.bind(this, this);
    }

    public DotMapMarkerView setMarkerIcon(int resourceId) {
        ivMarkerIcon.setImageResource(resourceId);
        return this;
    }

    public DotMapMarkerView setDescription(String dotDes) {
        if (!TextUtils.isEmpty(dotDes)) {
            tvDotDes.setVisibility(VISIBLE);
            vTriangleDown.setVisibility(VISIBLE);
            // Captions longer than 10 characters are cut to 9 plus an ellipsis. An 11-character
            // text shows as its first 9 characters and '…', 10 in all, while a text of exactly 10
            // characters shows unchanged.
            String dotDesSubstring = dotDes.length() > 10
                    ? dotDes.substring(0, 9) + "…"
                    : dotDes;
            tvDotDes.setText(dotDesSubstring);
        } else {
            // Null or empty text hides the pointer as well, so no arrow is left without a caption.
            tvDotDes.setVisibility(GONE);
            vTriangleDown.setVisibility(GONE);
        }
        return this;
    }
}
