/*
 * Draws a string so that a chosen edge or the centre of its measured ink box lands on the given
 * point. Horizontal alignment is set through Paint.Align, and the baseline is shifted using the
 * text bounds.
 */
package com.melvetro.scompass.map.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DrawTextUtil {

    /**
     * getTextBounds measures relative to the baseline, so top is negative and bottom is the
     * descent below it. Example: with top -20, bottom 5 and height 25, LEFT_TOP draws the baseline
     * at posY + 20, putting the ink's top on posY; CENTER draws it at posY + 7.5 and the BOTTOM
     * cases at posY - 5. The paint keeps the changed text alignment after the call.
     */
    public static void drawAlignedText(Canvas canvas, String str, float posX, float posY, AlignMode alignMode, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);

        int textHeight = bounds.height();
        int posYAdjustment = -bounds.bottom;

        switch (alignMode) {
            case LEFT_TOP:
                paint.setTextAlign(Paint.Align.LEFT);
                posY += textHeight;
                posY += posYAdjustment;
                break;
            case LEFT_CENTER:
                paint.setTextAlign(Paint.Align.LEFT);
                posY += textHeight / 2f;
                posY += posYAdjustment;
                break;
            case LEFT_BOTTOM:
                paint.setTextAlign(Paint.Align.LEFT);
                posY += posYAdjustment;
                break;
            case TOP_CENTER:
                paint.setTextAlign(Paint.Align.CENTER);
                posY += textHeight;
                posY += posYAdjustment;
                break;
            case RIGHT_TOP:
                paint.setTextAlign(Paint.Align.RIGHT);
                posY += textHeight;
                posY += posYAdjustment;
                break;
            case RIGHT_CENTER:
                paint.setTextAlign(Paint.Align.RIGHT);
                posY += textHeight / 2f;
                posY += posYAdjustment;
                break;
            case RIGHT_BOTTOM:
                paint.setTextAlign(Paint.Align.RIGHT);
                posY += posYAdjustment;
                break;
            case BOTTOM_CENTER:
                paint.setTextAlign(Paint.Align.CENTER);
                posY += posYAdjustment;
                break;
            case CENTER:
                paint.setTextAlign(Paint.Align.CENTER);
                posY += textHeight / 2f;
                posY += posYAdjustment;
                break;
        }
        canvas.drawText(str, posX, posY, paint);
    }

    public enum AlignMode {
        LEFT_TOP,
        LEFT_CENTER,
        LEFT_BOTTOM,
        TOP_CENTER,
        RIGHT_TOP,
        RIGHT_CENTER,
        RIGHT_BOTTOM,
        BOTTOM_CENTER,
        CENTER,
    }

}
