/*
 * A CardView that clips its own drawing to a rounded rectangle whose corner radius comes from
 * setAppRadius. The constructor sets CardView's built-in radius to zero and replaces the
 * background with an empty ColorDrawable, so the clip in onDraw is the rounding that shows.
 */
package com.melvetro.praise;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class RadiusCardView extends CardView {

    private float radius;

    public RadiusCardView(Context context) {
        this(context, null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRadius(0);
        setBackground(new ColorDrawable());
    }

    private RectF getRectF() {
        Rect rect = new Rect();
        // getDrawingRect gives the bounds in the view's own scrolled coordinates, which is the
        // space the canvas draws in.
        getDrawingRect(rect);
        return new RectF(rect);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF rectF = getRectF();
        // 任意位置添加圆角 8个值分别对应四个圆角的x和y半径
        path.addRoundRect(rectF, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, Path.Direction.CW);
        // The clip is applied before super.onDraw, so everything the card draws is confined to the
        // path. A radius of 0 gives a plain rectangle.
        canvas.clipPath(path, Region.Op.INTERSECT);//裁剪圆角区域
        super.onDraw(canvas);
    }

    public void setAppRadius(float radius) {
        this.radius = radius;
        // invalidate() triggers another onDraw with the new radius.
        invalidate();
    }
}
