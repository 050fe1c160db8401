/*
 * Draws a level bubble whose offset from the view's center follows pitch and roll. Callers push
 * angles through setAngles, which maps them to a pixel point via computeBubblePoint, pulls that
 * point back onto an inner circle when it strays out, stores it in bubblePos and posts a redraw.
 * onDraw then paints a filled circle at that point. onMeasure resets center, and every position is
 * measured from it, so angles set before measuring are placed relative to whatever center held
 * then.
 */
package widget.level;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import com.melvetro.scompass.R;

public class LevelView extends View {

    public Vibrator vibrator;

    public int ringColor;
    public int fillColor;
    public int outlineColor;
    public int guideColor;

    /**
     * Read from the lvRangeRadius dimension and used in pixels: the bubble's offset for a tilt of
     * π/2 and, less bubbleRadius, the radius of the circle the bubble is held inside.
     */
    public float rangeAngle = 0;
    public float bubbleRadius;
    public float outlineStrokeWidth;
    public float ringStrokeWidth;
    public float borderWidth;

    /**
     * Stays at -90 until the first setAngles call; only the getters read these values.
     */
    public double pitchAngle = -90;
    public double rollAngle = -90;

    public PointF center = new PointF();
    /**
     * Null until setAngles runs, so drawBubble paints nothing before then.
     */
    public PointF bubblePos;

    public Paint ringPaint;
    public Paint fillPaint;
    public Paint outlinePaint;
    public Bitmap ballBitmap;

    public LevelView(Context context) {
        super(context);
        initView(null, 0);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    private void initView(AttributeSet attrs, int defStyle) {

        // Each attribute missing from the XML or style falls back to the field's current value,
        // which is 0 here, so an unset color is transparent and an unset size is 0.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.LevelView, defStyle, 0
        );

        ringColor = a.getColor(R.styleable.LevelView_lvCircleColor, ringColor);
        fillColor = a.getColor(R.styleable.LevelView_lvBubbleColor, fillColor);
        outlineColor = a.getColor(R.styleable.LevelView_lvOutlineColor, outlineColor);
        guideColor = a.getColor(R.styleable.LevelView_lvGuideColor, guideColor);
        rangeAngle = a.getDimension(R.styleable.LevelView_lvRangeRadius, rangeAngle);
        bubbleRadius = a.getDimension(R.styleable.LevelView_lvBubbleRadius, bubbleRadius);
        outlineStrokeWidth = a.getDimension(R.styleable.LevelView_lvLineWidth, outlineStrokeWidth);
        ringStrokeWidth = a.getDimension(R.styleable.LevelView_lvCircleStrokeWidth, ringStrokeWidth);
        borderWidth = a.getDimension(R.styleable.LevelView_lvCircleFrameWidth, borderWidth);

        // The TypedArray must not be read after recycle, so every value is copied into fields
        // first.
        a.recycle();

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(outlineColor);
        outlinePaint.setStrokeWidth(outlineStrokeWidth);
        outlinePaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setAntiAlias(true);

        ballBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ball_l);
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 更新参考坐标系
     *
     * @param width      宽
     * @param height     高
     */
    private void updateCenter(int width, int height) {

        width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED);
        height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED);

        int size = Math.min(width, height);
        // Both coordinates use the smaller value, so center sits on the diagonal of a square
        // anchored at the top-left.
        center.set(size / 2, size / 2);
    }

    /**
     * 获得浮球坐标
     *
     * @param pitch      水平角度
     * @param roll       垂直角度
     * @param angleRange 偏离的最大角度
     * @return 浮球坐标位置
     */
    private PointF computeBubblePoint(double pitch, double roll, double angleRange) {
        // Scale turns radians into pixels: with rangeAngle 200, scale is about 127.3, so pitch 0.5
        // puts the bubble about 63.7 px right of center and roll 0.5 about 63.7 px below it.
        double scale = (angleRange / Math.toRadians(90));
        double pitchOffset = -(pitch * scale);
        double rollOffset = -(roll * scale);
        return new PointF((float) (center.x - pitchOffset), (float) (center.y - rollOffset));
    }

    /**
     * 绘制浮球
     *
     * @param canvas 画布
     */
    private void drawBubble(Canvas canvas) {
        if (bubblePos != null) {
            canvas.drawCircle(bubblePos.x, bubblePos.y, bubbleRadius, fillPaint);
        }
    }

    /**
     * 水平角度
     *
     * @return 水平角度
     */
    public double getPitchAngle() {
        return pitchAngle;
    }

    /**
     * 垂直角度
     *
     * @return 垂直角度
     */
    public double getRollAngle() {
        return rollAngle;
    }

    /**
     * 设置角度
     *
     * @param pitchAngle 水平角度
     * @param rollAngle  垂直角度
     */
    public void setAngles(double pitchAngle, double rollAngle) {
        this.pitchAngle = pitchAngle;
        this.rollAngle = rollAngle;
        // Subtracting bubbleRadius keeps the whole bubble, not just its center, inside rangeAngle:
        // with 200 and 20, the center is held within 180 px.
        float inner = rangeAngle - bubbleRadius;
        bubblePos = computeBubblePoint(pitchAngle, rollAngle, rangeAngle);
        isOutsideCircle(bubblePos, inner);

        // Only points strictly beyond inner are moved; a point exactly on the circle stays where
        // it is.
        if (isOutsideCircle(bubblePos, inner))
            clampToCircle(bubblePos, inner);

        // postInvalidate works from any thread, so angles can be pushed from outside the UI
        // thread.
        postInvalidate();
    }

    /**
     * 按照比例限制浮球范围不能超出刻度范围
     *
     * @param bubblePos 位置
     * @param radius    半径
     * @return 比例坐标
     */
    private PointF clampToCircle(PointF bubblePos, double radius) {
        // Keeps the direction from center and sets the distance to radius: center (100,100), point
        // (250,100) and radius 80 give (180,100). Adding 2π to a negative angle leaves its cosine
        // and sine unchanged.
        double angle = Math.atan2(
                bubblePos.y - center.y, bubblePos.x - center.x);
        if (angle < 0)
            angle += 2 * Math.PI;

        double x = center.x + (radius * Math.cos(angle));
        double y = center.y + (radius * Math.sin(angle));
        bubblePos.set((float) x, (float) y);

        return bubblePos;
    }

    /**
     * 浮球是否还在刻度范围内
     *
     * @param bubblePos 坐标
     * @param radius    半径
     * @return true:超出范围  false:在范围内
     */
    private boolean isOutsideCircle(PointF bubblePos, float radius) {
        float dx = bubblePos.x - center.x;
        float dy = center.y - bubblePos.y;
        // Compares squared distances, so no square root is taken; the flipped sign of dy does not
        // matter once squared.
        return (dx * dx) + (dy * dy) - (radius * radius) > 0;
    }

    /**
     * 是否接近中心位置
     *
     * @param bubblePos 坐标位置
     * @return true:是接近中心位置  false:不是接近中心位置
     */
    private boolean isNearCenter(PointF bubblePos) {
        // True only when both axes lie within 1 px of center; false while bubblePos is null.
        return bubblePos != null &&
                Math.abs(center.x - bubblePos.x) < 1 &&
                Math.abs(center.y - bubblePos.y) < 1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Colors are set again on each frame, so changes to the public fillColor and outlineColor
        // show on the next draw.
        fillPaint.setColor(fillColor);
        outlinePaint.setColor(outlineColor);

        drawBubble(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Center is refreshed on every measure pass, but bubblePos is not recomputed here; it
        // keeps the center used at the last setAngles call.
        updateCenter(widthMeasureSpec, heightMeasureSpec);
    }
}
