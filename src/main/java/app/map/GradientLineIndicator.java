/*
 * Draws a rounded line under pager tabs that slides and stretches between tabs as the pager
 * scrolls. onPositionDataProvide stores the tab geometry, and each onPageScrolled call picks the
 * current and next tab, finds both edges for the chosen mode, and blends them by the scroll offset
 * through separate start and end interpolators. The same call picks the paint, either a two-colour
 * LinearGradient or a blend between per-tab colours, then invalidates. onDraw only paints the rect
 * computed there, so setters take effect on the next scroll callback.
 */
package app.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class GradientLineIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 0;
    public static final int MODE_MATCH_EDGE = 1;
    public static final int MODE_WRAP_CONTENT = 2;
    
    /**
     * Starts at 0, which is MODE_EXACTLY, until setMode changes it.
     */
    private int mode;
    private Paint paint;
    /**
     * Cycled by tab index; used only when gradientColors has fewer than two entries.
     */
    private List<Integer> colors;
    /**
     * Only the first two entries are read, as the gradient's start and end colours.
     */
    private List<Integer> gradientColors;
    /**
     * The start interpolator moves the left edge and the end interpolator moves the right edge, so
     * they can move at different rates and stretch the line mid-scroll.
     */
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private float lineHeight;
    /**
     * Read only in MODE_WRAP_CONTENT; init sets it to 10 dip and lineHeight to 3 dip.
     */
    private float lineWidth;
    private float roundRadius;
    /**
     * Lifts the line up from the view's bottom edge; xOffset insets it horizontally in the other
     * two modes.
     */
    private float yOffset;
    private float xOffset;
    private RectF indicatorRect = new RectF();
    private List<PositionData> positionData;
    
    public GradientLineIndicator(Context context) {
        super(context);
        init(context);
    }
    
    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Nothing to place until onPositionDataProvide() has supplied position data. An empty list is skipped as well.
        if (positionData == null || positionData.isEmpty()) {
            return;
        }
        
        PositionData current = FragmentContainerHelper.getImitativePositionData(positionData, position);
        // position + 1 goes past the last tab when the last one is current, and the helper is
        // still asked for it, so a next tab always exists for interpolation.
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionData, position + 1);
        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        // MATCH_EDGE spans mContentLeft to mContentRight, inset by xOffset on both sides.
        if (mode == MODE_MATCH_EDGE) {
            leftX = current.mContentLeft + xOffset;
            nextLeftX = next.mContentLeft + xOffset;
            rightX = current.mContentRight - xOffset;
            nextRightX = next.mContentRight - xOffset;
        } else if(mode == MODE_WRAP_CONTENT) {
            // 固定线宽，居中显示
            leftX = current.mLeft + (current.width() - lineWidth) / 2f;
            // WRAP_CONTENT centres a fixed lineWidth on the tab. For example, mLeft = 100, width() = 60
            // and lineWidth = 20 give left 120 and right 140.
            nextLeftX = next.mLeft + (next.width() - lineWidth) / 2f;
            rightX = current.mLeft + (current.width() + lineWidth) / 2f;
            nextRightX = next.mLeft + (next.width() + lineWidth) / 2f;
        } else {
            // EXACTLY spans mLeft to mRight, inset by xOffset on both sides.
            leftX = current.mLeft + xOffset;
            nextLeftX = next.mLeft + xOffset;
            rightX = current.mRight - xOffset;
            nextRightX = next.mRight - xOffset;
        }
        // Each edge moves from its current value toward the next tab's by the interpolated offset;
        // with a linear interpolator, leftX 100, nextLeftX 200 and offset 0.25 give 125.
        indicatorRect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        indicatorRect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);
        // Anchored to the view bottom: height 48, lineHeight 6 and yOffset 2 give top 40 and
        // bottom 46.
        indicatorRect.top = getHeight() - lineHeight - yOffset;
        indicatorRect.bottom = getHeight() - yOffset;
		// Fewer than two gradient colours falls back to blending the flat colours of this tab and
		// the next by the offset; Math.abs and modulo wrap the index, so with 3 colours position 4
		// blends colour 1 into colour 2.
		if(gradientColors == null || gradientColors.size()<2){
            if(colors != null && colors.size() > 0){
            int currentColor = ArgbEvaluatorHolder.eval(positionOffset,
                    colors.get(Math.abs(position) % colors.size()),
                    colors.get(Math.abs(position + 1) % colors.size()));
                paint.setColor(currentColor);
            }
        }else {
            // A new gradient is built on every scroll call so it spans the rect's current left-top
            // to right-bottom corners.
            LinearGradient linearGradient = new LinearGradient(indicatorRect.left, indicatorRect.top,
                    indicatorRect.right, indicatorRect.bottom, gradientColors.get(0), gradientColors.get(1), Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
        }
        // Requests onDraw with the rect and paint just computed.
        invalidate();
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    @Override
    public void onPageSelected(int position) {
    }
    
    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is kept by reference, not copied, and read on every scroll.
        positionData = dataList;
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        // Draws the last computed rect, which is empty until onPageScrolled() has run once.
        canvas.drawRoundRect(indicatorRect, roundRadius, roundRadius, paint);
    }
    
    public void setColors(Integer... colors) {
        // Arrays.asList wraps the varargs array in a fixed-size list.
        this.colors = Arrays.asList(colors);
    }
    public void setGradientColors(Integer... colors){
        this.gradientColors = Arrays.asList(colors);
    }
    public List<Integer> getColors() {
        return colors;
    }
    
    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }
    
    public float getLineHeight() {
        return lineHeight;
    }
    
    public float getLineWidth() {
        return lineWidth;
    }
    
    public int getMode() {
        return mode;
    }
    
    public Paint getPaint() {
        return paint;
    }
    
    public float getRoundRadius() {
        return roundRadius;
    }
    
    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }
    
    public float getXOffset() {
        return xOffset;
    }
    
    public float getYOffset() {
        return yOffset;
    }
    
    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        // A null argument falls back to a linear interpolator, so onPageScrolled always has one to
        // call; setStartInterpolator does the same.
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }
    }
    
    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }
    
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
    
    public void setMode(int mode) {
        // Values other than the three MODE_ constants are refused with IllegalArgumentException
        // and the current mode stays as it was.
        if(mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT || mode == MODE_EXACTLY) {
            this.mode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }
    
    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }
    
    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }
    
    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }
    
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
