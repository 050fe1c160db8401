// Small replacement for PhotoView 2.x (com.github.chrisbanes.photoview), written from this
// project's callers because the Maven registry does not serve it (JitPack only; Central has 1.x).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that fits its picture to the view (ImageView's default scale type); a tap is a
 * click. No pinch zoom or pan: DigActivity only shows a photo in it.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
