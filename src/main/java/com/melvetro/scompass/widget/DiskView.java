/*
 * Draws a square dial image centred in the view. Over it go two arcs of tick lines around the
 * centre, where a level sets how many leading ticks are coloured, and then captions and two value
 * strings near the bottom. setProgressLeft and setProgressRight turn raw values into a level and a
 * text, then invalidate. onDraw reads those fields and calls drawTickScale once for each arc, on a
 * canvas already translated to the centre.
 */
package com.melvetro.scompass.widget;

import androidx.annotation.Nullable;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import widget.level.StringUtils;

import com.melvetro.scompass.R;

public class DiskView extends ImageView {


    /**
     * The loop in drawTickScale draws tickCount + 1 lines per arc. The step angles are derived
     * from this value in the constructor, so changing it later does not respace the ticks.
     */
    public float tickCount = 50;//圆盘上的刻度数
    public float tickStrokeWidth;//刻度粗细
    public float tickLength;//刻度长度
    public Paint tickPaint;//画刻度的笔
    public Paint textPaint;//画文字的笔
    public Drawable dialDrawable;//表盘图片

    //================= 圆盘由两个刻度盘组成（左边刻度盘，右边刻度盘）=======================
    public float leftStartAngle = 120;//左边刻度盘开始的角度（默认120）
    public float leftEndAngle = 240;//左边刻度盘结束的角度（默认240）
    /**
     * Computed once as (120 - 240) / 50 = -2.4. drawTickScale rotates by the negative of this, so
     * the left ticks advance from 120 toward 240 degrees; the right step, (60 - (-60)) / 50 = 2.4,
     * runs from 60 down to -60.
     */
    public float leftStepAngle;//左边刻度盘每刻度递增的角度
    public int leftLevel;//左边刻度盘显示的刻度级别
    public int leftStartColor = Color.GREEN;//左边刻度盘的起始颜色
    public int leftEndColor = Color.RED;//左边刻度盘的终点颜色
    public float rightStartAngle = 60;//右边刻度盘开始的角度（默认60）
    public float rightEndAngle = -60;//右边刻度盘结束的角度（默认-60）
    public float rightStepAngle;//右边刻度盘每刻度递增的角度
    public int rightLevel;//右边刻度盘显示的刻度级别
    public int rightStartColor=Color.parseColor("#ecb00d");
    public int rightEndColor=Color.parseColor("#e81919");
    //================= 圆盘由两个刻度盘组成（左边刻度盘，右边刻度盘）=======================


    public Context context;//上下文环境

    public DiskView(Context context) {
        this(context, null);
    }

    public DiskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        leftStepAngle = (leftStartAngle - leftEndAngle) / tickCount;
        rightStepAngle = (rightStartAngle - rightEndAngle) / tickCount;
        //贴近密度计算刻度粗细和刻度长度
        tickStrokeWidth = 2 * Resources.getSystem().getDisplayMetrics().density;
        // Only a starting value: onDraw overwrites tickLength with 3% of the view width before any
        // tick is drawn.
        tickLength = 10 * Resources.getSystem().getDisplayMetrics().density;
        initPaints();
    }

    //初始化笔
    private void initPaints() {
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStrokeWidth(tickStrokeWidth);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(tickStrokeWidth);
        colorEvaluator = new ArgbEvaluator();
    }

    //当前基准点是否已经发生过偏移的，如果是，则translate方法要慎用，慎用，慎用
    //画刻度
    private void drawTickScale(Canvas canvas, int radius, int level, float startAngle, float stepAngle, int startColor, int endColor) {
        int width = radius;
        int height = 0;
        canvas.save();//保存画布的状态
        // Zero degrees lies along the positive x axis. Each tick is drawn along that axis, and
        // then the canvas is turned by one step.
        canvas.rotate(startAngle);//根据刻度开始显示的位置旋转画布
        // Gives the number of coloured ticks. Level 40 gives 40 * 50 / 100 = 20, so ticks 0 to 20
        // get a colour and the rest are grey. A level above 100 colours every tick.
        float colorStep = level * tickCount / 100;//level乘以tickCount，是为了计算总共有多少刻度上是带颜色的
        float steps = tickCount;
        for (int i = 0; i <= steps; i++) {//开始画刻度
            if (i <= colorStep) {
                // The fraction runs over the whole arc, not just the coloured part. At level 40
                // the last coloured tick therefore sits 0.4 of the way from startColor to
                // endColor.
                float fraction = i / steps;
                //根据最大颜色值和最小颜色值，计算出，在最大值与最小值之间的百分比对应的颜色值，然后给此刻度上的颜色赋值
                tickPaint.setColor((int) colorEvaluator.evaluate(fraction, startColor, endColor));
            } else {
                tickPaint.setColor(Color.GRAY);
            }
            float startX = width;
            float startY = height;
            // Each tick runs inward from the rim at radius, tickLength long.
            float stopX = width + -tickLength;//计算每个刻度的X坐标
            float stopY = height;//计算每个刻度的Y坐标
            canvas.drawLine(startX, startY, stopX, stopY, tickPaint);//画刻度线
            canvas.rotate(-stepAngle);//接这坐标系，然后每次递增画刻度需要偏移的角度
        }
        canvas.restore();//恢复坐标系，注意：这里的坐标系并不是控件的坐标系
    }

    public ArgbEvaluator colorEvaluator;//颜色过度计算器

    @Override
    public void onDraw(Canvas canvas) {
        dialDrawable =  getDrawable();

        int top=0;
        int left=0;
        int bottom=0;
        int right=0;
        if(getWidth()>=getHeight()){
            // Centres a square whose side is min(width, height). A 400 x 300 view gives space 50
            // and bounds (50, 0, 350, 300).
            int space=Math.round((getWidth()-getHeight())/2f);
            left=space;
            right=getHeight()+left;
            bottom=getHeight();
        }else{
            int space=Math.round((getHeight()-getWidth())/2f);
            top=space;
            right=getWidth();
            bottom=getWidth()+top;
        }
        dialDrawable.setBounds(left,top,right,bottom);
        dialDrawable.draw(canvas);

        tickLength=0.03f * getWidth();

        int xInit = getWidth() / 2;//获取控件圆心的X坐标
        int yInit = getHeight() / 2;//获取控件圆心的Y坐标
        // Nothing saves or restores around this translation, so every coordinate after it, the
        // text included, is relative to the centre.
        canvas.translate(xInit, yInit);//唯移画布，所以此方法不能随便使用
        int radius = Math.min(xInit, yInit);//获取半径

        //画左边刻度盘
        drawTickScale(canvas, radius, leftLevel, leftStartAngle, leftStepAngle, leftStartColor, leftEndColor);
        //画右边刻度盘
        drawTickScale(canvas, radius, rightLevel, rightStartAngle, rightStepAngle,rightStartColor, rightEndColor);

        // tickPaint is reused as the text paint for the altitude caption and the left value.
        // drawTickScale sets its colour again for each tick on the next draw.
        tickPaint.setColor(Color.WHITE);
        tickPaint.setTextSize(15 * Resources.getSystem().getDisplayMetrics().density);

        int step=0;
        // Recovers the integer from the rightText that setProgressRight writes: "85.0" loses its
        // last two characters and gives 85. The placeholder "- -" has no dot, so step stays 0 and
        // the text is white.
        if(!StringUtils.isBlankOrNull(rightText)&&rightText.contains(".")&&rightText.length()>2){
            String subText = rightText.substring(0, rightText.length() - 2);
            step = Integer.parseInt(subText);
        }
        // Above 100 the text uses the same colour as rightEndColor, and above 70 the same colour
        // as rightStartColor.
        if(step>100){
            textPaint.setColor(Color.parseColor("#e81919"));
        }else if(step>70){
            textPaint.setColor(Color.parseColor("#ecb00d"));
        }else{
            textPaint.setColor(Color.parseColor("#ffffff"));
        }
        //画刻度数字
        textPaint.setTextSize(15 * Resources.getSystem().getDisplayMetrics().density);

        String tempText=context.getString(R.string.magnetic)+ "(ut)";
        float textWidth= textPaint.measureText(tempText);

        // sqrt(3)/3 * radius is about 0.577 of the radius. Both captions sit that far left and
        // right of centre, 5 px above the bottom of the circle, and each is shifted left by half
        // the width of the magnetic caption.
        double length = Math.sqrt(3) / 3 * radius;//根据半径计算距离点的距离
        canvas.drawText(context.getString(R.string.Altitude)+ "(m)", (float) -length - textWidth/2f-5, radius-5, tickPaint);//画刻度数字

        length = Math.sqrt(3) / 3 * radius;//根据半径计算距离点的距离
        canvas.drawText(context.getString(R.string.magnetic)+"(ut)", (float) length  - textWidth/2f-5, radius-5, textPaint);//画刻度数字


        // sqrt(2)/2 * radius marks the 45 degree point. The left value ends 8 px left of it, the
        // right value starts 5 px right of it, and both sit one 15 dp text size lower.
        float diagonalLength = (float) (Math.sqrt(2) / 2 * radius);//根据半径计算距离点的距离
        canvas.drawText(leftText, -diagonalLength - tickPaint.measureText(leftText) - 8, diagonalLength + 15 * Resources.getSystem().getDisplayMetrics().density, tickPaint);
        canvas.drawText(rightText, diagonalLength + 5, diagonalLength + 15 * Resources.getSystem().getDisplayMetrics().density, textPaint);
    }

    /**
     * 设置左边刻度盘当前的刻度
     *
     * @param progress
     */
    public void setProgressLeft(int progress) {
        // Negative input uses its magnitude. Larger ranges are scaled so that each band ends near
        // 100: 100 to 499 are divided by 5, 500 to 999 by 10, and 1000 to 4999 by 50, so 2500
        // gives 50. From 5000 on the level is 1.
        if (progress < 0) {
            leftLevel = -progress;
        } else if (progress < 100) {
            leftLevel = progress;
        } else if (progress < 500) {
            leftLevel = Math.round(progress / 5.0f);
        } else if (progress < 1000) {
            leftLevel = Math.round(progress / 10.0f);
        } else if (progress < 5000) {
            leftLevel = Math.round(progress / 50.0f);
        } else {
            leftLevel = 1;
        }
        leftText = String.valueOf(progress);
        invalidate();
    }

    public void setProgressRight(int progress) {
        // Maps 0 to 170 onto 0 to 100 by dividing by 1.7, so 85 gives 50. Above 170 the level is
        // 1, and negative values give 0.
        if (progress > 170) {
            rightLevel = 1;
        } else if (progress < 0) {
            rightLevel = 0;
        } else {
            rightLevel = Math.round(progress / 1.7f);
        }
        // onDraw strips this ".0" suffix to read the value back when it picks the text colour.
        rightText = progress + ".0";
        invalidate();
    }
    public String leftText = "- -";
    public String rightText = "- -";
}
