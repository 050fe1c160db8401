/*
 * An ImageView that hands its URL to Glide, which loads it into this view and uses the default
 * resource as both placeholder and error image.
 */
package com.drarorix.feedback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * ImageView that loads its picture from a URL (or a local path) with Glide, showing the default
 * image until it arrives and when it fails.
 */
public class NetworkImageView extends ImageView {

    /**
     * Zero until setDefaultImageResId is called; set it before setImageUrl, because the request
     * reads it when it is built.
     */
    private int defaultImageResId;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResId(int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
    }

    public void setImageUrl(String url) {
        Glide.with(getContext()).load(url).placeholder(defaultImageResId).error(defaultImageResId).into(this);
    }
}
