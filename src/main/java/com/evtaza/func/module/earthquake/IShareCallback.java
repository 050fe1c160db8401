package com.evtaza.func.module.earthquake;

import android.graphics.Bitmap;

/**
 * Hands over the earthquake information rendered as an image, for sharing.
 */
public interface IShareCallback {
    /**
     * 地震信息分享回调
     *
     * @param bitmap 地震信息图片
     */
    void onShare(Bitmap bitmap);
}
