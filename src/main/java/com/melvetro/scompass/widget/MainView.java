/*
 * Draws seven bitmaps: an x axle with a ball, a y axle with a ball, and a centre pair of images
 * with a larger ball on top. The constructors decode the bitmaps and then compute ball offsets
 * from their sizes. onMeasure fixes a nominal size of 250 x 450 dp, and onDraw places each bitmap
 * from those fields plus fixed fractions of that size. Detaching recycles the bitmaps, and the
 * next draw decodes them again.
 */
package com.melvetro.scompass.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.melvetro.scompass.R;

public class MainView extends View {
    /**
     * loadBitmaps must run before computePositions, because computePositions reads the bitmap
     * sizes. No one-argument constructor exists, so code that builds this view must pass an
     * AttributeSet.
     */
    public MainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDensity();
        loadBitmaps();
        computePositions();

    }

    private void loadBitmaps() {

        xAxleBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.x_axle);
        xBallBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ball_s);
        yAxleBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.y_axle);
        yBallBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ball_s);
        zhong1Bitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.zhong_1);
        zhong2Bitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.zhong_2);
        ballLBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ball_l);

    }


    private void computePositions() {
        // Centres each ball on its image using integer division. A 200 px axle and a 40 px ball
        // give 100 - 20 = 80. These offsets are computed only here and are not recomputed when the
        // bitmaps are reloaded.
        xBallX = xAxisX + xAxleBitmap.getWidth() / 2 - xBallBitmap.getWidth()
                / 2;
        xBallX = xAxleBitmap.getWidth() / 2 - xBallBitmap.getWidth()
                / 2;
        xBallY = xAxisY + xAxleBitmap.getHeight() / 2 - xBallBitmap.getHeight()
                / 2;
        yBallX = yAxisX + yAxleBitmap.getWidth() / 2 - yBallBitmap.getWidth()
                / 2;
        // Replaces the initial 350 of zhong2X, centring zhong2Bitmap horizontally over
        // zhong1Bitmap.
        zhong2X = centerX + zhong1Bitmap.getWidth() / 2
                - zhong2Bitmap.getWidth() / 2;
        yBallY = yAxisY + yAxleBitmap.getHeight() / 2
                - yBallBitmap.getHeight() / 2;
        ballLX = centerX + zhong1Bitmap.getWidth() / 2
                - ballLBitmap.getWidth() / 2;
        ballLY = centerY + zhong1Bitmap.getHeight() / 2
                - ballLBitmap.getHeight() / 2;
    }

    private void initDensity() {
        density = getContext().getResources().getDisplayMetrics().density;
    }



    /**
     * Bitmaps are recycled and nulled here. onDraw reloads them if the view is drawn again; a
     * detach with no draw since the last one finds them released already.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // All seven bitmaps are set and cleared together, so checking this one tells whether any
        // are still held.
        if (xAxleBitmap == null) {
            return;
        }
        xAxleBitmap.recycle();
        xAxleBitmap = null;
        xBallBitmap.recycle();
        xBallBitmap = null;
        yAxleBitmap.recycle();
        yAxleBitmap = null;
        yBallBitmap.recycle();
        yBallBitmap = null;
        zhong1Bitmap.recycle();
        zhong1Bitmap = null;
        zhong2Bitmap.recycle();
        zhong2Bitmap = null;

        ballLBitmap.recycle();
        ballLBitmap = null;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (xAxleBitmap == null) {
            // Decodes the same resources again after a detach, so the offsets computed in the
            // constructor still fit.
            loadBitmaps();
        }

        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setAntiAlias(true); // 消除锯齿
        // Positions mix dp constants with fractions of viewWidth and viewHeight. At density 2,
        // viewWidth is 500 and this axle lands at x = 100 + 16 = 116 and y = 900 / 9 = 100.
        canvas.drawBitmap(xAxleBitmap, viewWidth / 5 + xAxisX + 8 * density
                , xAxisY + viewHeight / 9, paint);
        canvas.drawBitmap(xBallBitmap, viewWidth / 5 + xBallX + 8 * density
                , xBallY + viewHeight / 9, paint);
        canvas.drawBitmap(yAxleBitmap, yAxisX + (int) (5 * density)
                , yAxisY + viewHeight / 4 + viewHeight / 24 - 9 * density, paint);

        canvas.drawBitmap(yBallBitmap, yBallX + (int) (5 * density)
                , yBallY + viewHeight / 4 + viewHeight / 24 - 9 * density,
                paint);

        // The three centre images share the base x = viewWidth / 3 - viewWidth / 36 and the base y
        // = viewHeight / 3 - viewHeight / 192, each with its own dp nudge.
        canvas.drawBitmap(zhong2Bitmap, zhong2X + viewWidth / 3 - viewWidth / 36 + 11 * density
                , centerY + viewHeight / 3 - viewHeight / 192 - 20 * density, paint);

        canvas.drawBitmap(zhong1Bitmap, centerX + viewWidth / 3 - viewWidth / 36 + 5 * density
                , centerY + viewHeight / 3 - viewHeight / 192 - 9 * density, paint);

        canvas.drawBitmap(ballLBitmap, ballLX + viewWidth / 3 - viewWidth / 36 + 5 * density
                , ballLY + viewHeight / 3 - viewHeight / 192 - 9 * density, paint);
        paint.setColor(Color.GRAY);

    }

    public Paint paint = new Paint();
    public int xAxisX = 0;// 加速度计x轴坐标
    public int xAxisY = 0;

    /**
     * This class assigns the centre and axis origins nowhere after their initial 0. Both
     * computePositions and onDraw read them.
     */
    public int centerX = 0;// 水平仪中间的点
    public Bitmap zhong1Bitmap, zhong2Bitmap;
    public int zhong2X = 350;

    public int centerY = 0;
    public float density;

    // y轴
    public int yAxisX = 0;// 加速度计y轴坐标
    public int yAxisY = 0;

    /**
     * Each field is filled by loadBitmaps and nulled after recycling in onDetachedFromWindow. The
     * images' sizes also set the ball offsets.
     */
    public Bitmap xAxleBitmap, xBallBitmap, yAxleBitmap, yBallBitmap;
    public Bitmap ballLBitmap;
    // 当前小球在x轴上位置坐标
    public int xBallX = 0;
    public int xBallY = 0;

    // 当前小球在y轴上位置坐标
    public int yBallX = 0;
    public int yBallY = 0;
    // 当前小球在水平仪上位置坐标
    public int ballLX = 0;
    public int ballLY = 0;

    public int viewWidth, viewHeight;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These ignore the size measured by super. They are fixed at 250 x 450 dp scaled by
        // density, for example 500 x 900 px at density 2, and onDraw positions everything from
        // them. Both are 0 until the first measure.
        viewWidth = (int) (250 * density);// 声明视图的宽度
        viewHeight = (int) (450 * density);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDensity();
        loadBitmaps();
        computePositions();
    }

}
