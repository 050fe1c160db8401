/*
 * Draws a full-size overlay that dims the view with a mask color, cuts a spot shaped by
 * hollowBitmap around an anchor, and places a guide image beside that spot or at a fixed point.
 * Setters only store state. onDraw paints into an offscreen maskBitmap, lays the guide out once
 * while drawX and drawY are -1, and copies the mask to the canvas. ensureMaskCanvas builds the
 * mask lazily under the dirty flag, and detaching recycles the mask and guide bitmaps.
 */
package com.melvetro.scompass.map.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.drarorix.about.util.DensityUtil;

public class GuideView extends View {
    public Paint bitmapPaint = new Paint();
    public Canvas maskCanvas;
    public Xfermode hollowXfermode;
    public Paint backgroundPaint = new Paint();
    /**
     * Black at alpha 102 of 255.
     */
    public int maskColor = Color.argb(102, 0, 0, 0);
    public Bitmap hollowBitmap;
    public Bitmap guideBitmap;
    public Bitmap maskBitmap;
    public Canvas bufferCanvas;
    public Paint clearPaint;
    public boolean dirty;
    public float padding;
    public Position guidePosition;
    /**
     * -1 in both marks the guide as not laid out yet; onDraw then computes the position and keeps
     * it until a guide image setter resets it.
     */
    public float drawX = -1;
    public float drawY = -1;
    /**
     * -1 in both marks the hollow as not yet placed.
     */
    public float hollowX = -1;
    public float hollowY = -1;
    public int hollowOffsetX = 0;
    public int hollowOffsetY = 0;
    public int guideX = 0;
    public int guideY = 0;
    public int guideOffsetX = 0;
    public int guideOffsetY = 0;
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;
    public int[] anchorPos;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.dirty = true;
        initClearPaint();
    }

    public void setBackground(int color) {
        maskColor = color;
        // No redraw is requested; the new color reaches backgroundPaint at the next
        // ensureMaskCanvas call.
        dirty = true;
    }

    public void setHollowBitmap(Bitmap hollowBitmap) {
        this.hollowBitmap = hollowBitmap;
        if (anchorPos != null) {
            // Centres on the anchor only if the hollow is not yet placed: anchor (200, 300) and an
            // 80×60 bitmap give hollowX 160 and hollowY 270.
            if (hollowX == -1 && hollowY == -1) {
                hollowX = anchorPos[0] - hollowBitmap.getWidth() / 2;
                hollowY = anchorPos[1] - this.hollowBitmap.getHeight() / 2;
            }
        }
        if (null == hollowXfermode) {
            hollowXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
        }
        invalidate();
    }

    /**
     * Ignores null or arrays shorter than two. If a hollow bitmap is already set, it recentres at
     * once, so setPos and setHollowBitmap work in either order. A guide layout already computed
     * does not move.
     */
    public void setPos(int[] pos) {
        if (pos != null && pos.length >= 2) {
            anchorPos = pos;
            if (hollowBitmap != null) {
                hollowX = pos[0] - hollowBitmap.getWidth() / 2;
                hollowY = pos[1] - hollowBitmap.getHeight() / 2;
            }
        }
    }

    /**
     * Applied only when drawing the hollow; guide placement ignores these offsets.
     */
    public void setHollowOffset(int x, int y) {
        hollowOffsetX = x;
        hollowOffsetY = y;
    }

    /**
     * guideX and guideY are used only when there is no hollow bitmap, with x used only for RIGHT
     * and y only for BOTTOM; they take effect at the next layout.
     */
    public void setGuideOffset(int x, int y, int guideX, int guideY) {
        guideOffsetX = x;
        guideOffsetY = y;
        this.guideX = guideX;
        this.guideY = guideY;
    }

    public void setGuideImage(Bitmap guideBitmap, Position position) {
        setGuideImageWithMargins(guideBitmap, position, 0, 0, 0, 0);
    }

    /**
     * Margins are in dp, in the order left, right, top, bottom; resetting drawX and drawY makes
     * the next draw lay the guide out again.
     */
    public void setGuideImageWithMargins(Bitmap guideBitmap, Position position, int left, int right, int top, int bottom) {
        this.guideBitmap = guideBitmap;
        this.guidePosition = position;
        marginLeft = left;
        marginRight = right;
        marginBottom = bottom;
        marginTop = top;
        drawX = -1;
        drawY = -1;
    }

    public void setGuideResource(int resId, Position position) {
        setGuideResourceWithMargins(resId, position, 0, 0, 0, 0);
    }

    public void setGuideResourceWithMargins(int resId, Position position, int left, int right, int top, int bottom) {
        // decodeResource returns null for a resource it can't decode, and then no guide is drawn.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        setGuideImageWithMargins(bitmap, position, left, right, top, bottom);
    }

    @Override
    public void onDetachedFromWindow() {
        // hollowBitmap is not recycled here, but the guide bitmap is, so a reattached view shows
        // no guide until one is set again.
        recycleBitmaps();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hollowBitmap != null) {
            ensureMaskCanvas();
            // Fill the mask with the dim color, clear the mask under the hollow bitmap, then draw
            // the hollow bitmap there. Its transparent parts then show the content beneath once
            // the mask is copied out, which is why the clear must follow the fill.
            maskCanvas.drawRect(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight(), backgroundPaint);
            maskCanvas.drawBitmap(hollowBitmap, hollowX + hollowOffsetX, hollowY + hollowOffsetY, clearPaint);
            maskCanvas.drawBitmap(hollowBitmap, hollowX + hollowOffsetX, hollowY + hollowOffsetY, bitmapPaint);
            if (guideBitmap != null) {
                if (drawX == -1 && drawY == -1) {
                    layoutFromHollowPoint();
                }
                maskCanvas.drawBitmap(guideBitmap, drawX, drawY, bitmapPaint);
            }
            canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
        } else if (guideBitmap != null) {
            ensureMaskCanvas();
            maskCanvas.drawRect(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight(), backgroundPaint);
            if (drawX == -1 && drawY == -1) {
                layoutFromGuidePoint();
            }
            maskCanvas.drawBitmap(guideBitmap, drawX, drawY, bitmapPaint);
            canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
        } else {
            // Without bitmaps the view is only tinted.
            canvas.drawColor(maskColor);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * TOP and LEFT move the guide by its own height or width so its bottom or right edge meets the
     * point; BOTTOM and RIGHT shift by the guide offsets instead. Margins then add for left and
     * top and subtract for right and bottom.
     */
    private void layoutFromGuidePoint() {
        drawX = guideX;
        drawY = guideY;
        switch (guidePosition) {
            case TOP:
                drawY -= guideBitmap.getHeight();
                break;
            case BOTTOM:
                drawY += guideOffsetY;
                break;
            case RIGHT:
                drawX += guideOffsetX;
                break;
            case LEFT:
                drawX -= guideBitmap.getWidth();
                break;
            default:
                break;
        }
        drawX += DensityUtil.dpToPx(getContext(), marginLeft);
        drawX -= DensityUtil.dpToPx(getContext(), marginRight);
        drawY += DensityUtil.dpToPx(getContext(), marginTop);
        drawY -= DensityUtil.dpToPx(getContext(), marginBottom);
    }

    /**
     * Starts from the hollow's top-left and moves to the given side. For example, a hollow at
     * (160, 270) of size 80×60 puts the guide at (160, 330) for BOTTOM and (240, 270) for RIGHT,
     * before margins.
     */
    private void layoutFromHollowPoint() {
        drawX = hollowX;
        drawY = hollowY;
        switch (guidePosition) {
            case TOP:
                drawY -= guideBitmap.getHeight();
                break;
            case BOTTOM:
                drawY += hollowBitmap.getHeight();
                break;
            case RIGHT:
                drawX += hollowBitmap.getWidth();
                break;
            case LEFT:
                drawX -= guideBitmap.getWidth();
                break;
            default:
                break;
        }
        drawX += DensityUtil.dpToPx(getContext(), marginLeft);
        drawX -= DensityUtil.dpToPx(getContext(), marginRight);
        drawY += DensityUtil.dpToPx(getContext(), marginTop);
        drawY -= DensityUtil.dpToPx(getContext(), marginBottom);
    }

    private void recycleBitmaps() {
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
            // The next draw, after the view is attached again, makes a new mask and its canvas.
            dirty = true;
        }
        if (guideBitmap != null) {
            guideBitmap.recycle();
            guideBitmap = null;
        }
    }

    private void initClearPaint() {
        // CLEAR makes covered destination pixels transparent, which is what cuts the hollow out of
        // the mask.
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * The mask bitmap is created once, from the size at the first draw, and again after a detach
     * has recycled it. This must run after layout with a nonzero size, since createBitmap rejects
     * zero width or height, and later size changes are not picked up.
     */
    private void ensureMaskCanvas() {
        if (dirty) {
            dirty = false;
            if (maskBitmap == null) {
                maskBitmap = Bitmap.createBitmap(getMeasuredWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            }
            backgroundPaint.setColor(maskColor);
            maskCanvas = new Canvas(maskBitmap);
        }
    }

    public enum Position {
        TOP,
        BOTTOM,
        RIGHT,
        LEFT
    }
}
