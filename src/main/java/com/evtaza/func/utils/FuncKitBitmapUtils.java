/*
 * Renders views into bitmaps by drawing them onto a Canvas. The three-argument getBitmapByView
 * snapshots one view and can crop the status bar height off the top and scale wide views down to
 * 720 pixels. createBitmapByView calls it with neither option, and the varargs getBitmapByView
 * stacks those single snapshots top to bottom into one image.
 */
package com.evtaza.func.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FuncKitBitmapUtils {

    /**
     * 获取指定view的截图
     *
     * @param view 目标视图
     */
    public static Bitmap createBitmapByView(View view) {
        return getBitmapByView(view, false, false);
    }

    /**
     * 将多个view的截图纵向拼接
     */
    public static Bitmap getBitmapByView(View... view) {
        // A null or empty array gives null; views that cannot be snapshotted are skipped instead
        // of failing the whole image.
        if (view == null || view.length <= 0) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            int height = 0;
            int width = 0;
            List<Bitmap> tmpBitmaps = new ArrayList<>();
            for (View itemView : view) {
                Bitmap tmpBitmap = createBitmapByView(itemView);
                if (tmpBitmap != null) {
                    height = height + tmpBitmap.getHeight();
                    if (width < tmpBitmap.getWidth()) {
                        width = tmpBitmap.getWidth();
                    }
                    tmpBitmaps.add(tmpBitmap);
                }
            }
            // Width is the widest snapshot and height is their sum, so 1080x200 and 720x300 give
            // 1080x500. If no snapshot succeeded, both are 0, createBitmap throws, and the catch
            // returns null.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            int tmpHeight = 0;
            for (Bitmap tmpBitmap : tmpBitmaps) {
                // Each snapshot is drawn at the left edge below the previous one and then
                // recycled, since only the combined bitmap is returned.
                canvas.drawBitmap(tmpBitmap, 0, tmpHeight, null);
                tmpHeight += tmpBitmap.getHeight();
                if (!tmpBitmap.isRecycled()) {
                    tmpBitmap.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * 获取指定view的截图
     *
     * @param view         目标视图
     * @param isAddStatus  是否添加状态栏高度
     * @param isNeedResize 是否需要等比例缩放
     */
    public static Bitmap getBitmapByView(View view, boolean isAddStatus, boolean isNeedResize) {
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isAddStatus) {
            statusBarHeight = StatusBarUtils.getStatusHeight((Activity) view.getContext());
        }
        // A view that has not been laid out has zero width or height and yields null.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        } else {
            Bitmap bitmap = null;
            try {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);

                Matrix matrix = null;
                //宽度大于720时，等比例压缩到720
                if (isNeedResize && view.getWidth() > 720) {
                    final float needShowWidth = 720F;
                    // A view 1080 pixels wide gets a scale of 0.667, so the result is 720 wide,
                    // with its height scaled by the same factor.
                    final float scale = needShowWidth / view.getWidth();
                    matrix = new Matrix();
                    matrix.postScale(scale, scale);
                }
                // Crops statusBarHeight rows off the top while applying the optional scale; if
                // this throws, the uncropped snapshot from above is returned instead.
                bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, view.getWidth(),
                        view.getHeight() - statusBarHeight, matrix, true);

            } catch (Throwable e) {
                e.printStackTrace();
            }
            return bitmap;
        }
    }

}
