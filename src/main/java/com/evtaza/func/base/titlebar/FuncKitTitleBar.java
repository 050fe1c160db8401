/*
 * A compound title bar that inflates a layout with four text views into this horizontal layout: a
 * left button, a title, a right button and a second right button. The constructor reads the styled
 * attributes into the fields, then inflates and tags the views, then applies text, size, color and
 * icons. Each view's tag holds its index, and a click is turned back into that index and passed to
 * the bar's own OnClickListener. Public setters change text, colors and icons after construction,
 * and getters expose the views for anything else.
 */
package com.evtaza.func.base.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.evtaza.func.R;
import com.evtaza.func.utils.FuncKitNumberUtils;
import com.evtaza.func.utils.FuncKitResourceUtils;
import com.evtaza.func.utils.FuncKitViewUtil;

/**
 * 标题栏
 */
public class FuncKitTitleBar extends LinearLayout implements View.OnClickListener {

    public static final double RATIO_TO_CHANGE_TITLE_STYLE = 0.45d;

    /**
     * Receives taps on the bar's parts; the constants are the index values each view carries in
     * its tag.
     */
    public interface OnClickListener {

        /**
         * @param index 1: title 0 LEFT 2: RIGHT 3: RIGHT SECOND
         */
        void onClick(int index);

        int LEFT = 0, TITLE = 1, RIGHT = 2, RIGHT_SECOND = 3;
    }

    private FuncKitTitleBar.OnClickListener mOnClickListener;

    // 左边文字
    private TextView mTvLeft;
    // 标题
    private TextView mTvTitle;
    // 右边文字
    private TextView mTvRight;
    // 右边第二个按钮文字
    private TextView mTvSecondRight;

    // 左边文字（字体，颜色，背景，文字大小）
    private String mLeftBtnText = "";
    /**
     * -1 marks a value that was not given. parseAttr uses the same value as its default, and
     * handleView passes it on to the helper calls.
     */
    private int mLeftBtnTextColor = -1;
    private int mLeftBtnTextSize = -1;
    /**
     * Drawable resource id, -1 when none was set in XML.
     */
    private int mLeftBtnSrc = -1;

    // 标题（字体，颜色，背景，文字大小）
    private String mTitleText = "";
    private int mTitleTextColor = -1;
    private int mTitleTextSize = -1;
    /**
     * Shown on the right side of the title; setTitleIconVisibility restores the icon from this id.
     */
    private int mTitleEndSrc = -1;

    // 右边文字（字体，颜色，背景，文字大小）
    private String mRightBtnText = "";
    private int mRightBtnTextColor = -1;
    private int mRightBtnTextSize = -1;
    private int mRightBtnSrc = -1;

    // 右边第二个按钮文字（字体，颜色，背景，文字大小）
    private String mSecondRightBtnText = "";
    private int mSecondRightBtnTextColor = -1;
    private int mSecondRightBtnTextSize = -1;
    private int mSecondRightBtnSrc = -1;

    public FuncKitTitleBar(Context context) {
        this(context, null);
    }

    public FuncKitTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FuncKitTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // parseAttr must run before handleView so the XML values are already in the fields.
        // initViews must also run before it so the views exist.
        super(context, attrs, defStyleAttr);
        parseAttr(context, attrs);
        initViews(context);
        handleView();
    }

    private void handleView() {
        // 左边按钮字体
        FuncKitViewUtil.setText(mTvLeft, mLeftBtnText, mLeftBtnTextSize, mLeftBtnTextColor);
        // 左边按钮（左侧图标）
        FuncKitViewUtil.setCompoundDrawablesWithIntrinsicBounds(mTvLeft,
                FuncKitResourceUtils.getDrawable(mLeftBtnSrc), null, null, null);

        // 标题字体
        FuncKitViewUtil.setText(mTvTitle, mTitleText, mTitleTextSize, mTitleTextColor);
        // 标题（右侧图标）
        FuncKitViewUtil.setCompoundDrawablesWithIntrinsicBounds(mTvTitle,
                null, null, FuncKitResourceUtils.getDrawable(mTitleEndSrc), null);

        // 右边按钮字体（第一个）
        FuncKitViewUtil.setText(mTvRight, mRightBtnText, mRightBtnTextSize, mRightBtnTextColor);
        // 右边按钮（左侧图标）
        FuncKitViewUtil.setCompoundDrawablesWithIntrinsicBounds(mTvRight,
                FuncKitResourceUtils.getDrawable(mRightBtnSrc), null, null, null);

        // 右边按钮字体（第二个）
        FuncKitViewUtil.setText(mTvSecondRight, mSecondRightBtnText, mSecondRightBtnTextSize,
                mSecondRightBtnTextColor);
        // The second right button is hidden only when it has neither an icon nor text; with no
        // icon but some text it stays visible. TextUtils.isEmpty also covers the null that
        // getString returns for a missing attribute.
        FuncKitViewUtil.setVisibility(mSecondRightBtnSrc == -1 && TextUtils.isEmpty(mSecondRightBtnText) ?
                GONE : VISIBLE, mTvSecondRight);
        // 右边第二个按钮（左侧图标）
        FuncKitViewUtil.setCompoundDrawablesWithIntrinsicBounds(mTvSecondRight,
                FuncKitResourceUtils.getDrawable(mSecondRightBtnSrc), null, null, null);
    }

    private void initViews(Context context) {
        // With this as root and attaching on, the layout's children are added to this bar, and the
        // returned view is the bar itself.
        View v = LayoutInflater.from(context).inflate(R.layout.func_kit_layout_title_bar, this);
        if (v != null) {
            mTvLeft = v.findViewById(R.id.tv_func_kit_title_bar_left);
            // The tag is a boxed int; onClick reads it back to find which part was tapped.
            mTvLeft.setTag(FuncKitTitleBar.OnClickListener.LEFT);
            mTvLeft.setOnClickListener(this);

            mTvTitle = v.findViewById(R.id.tv_func_kit_title_bar_title);
            mTvTitle.setTag(FuncKitTitleBar.OnClickListener.TITLE);
            mTvTitle.setOnClickListener(this);

            mTvRight = v.findViewById(R.id.tv_func_kit_title_bar_right);
            mTvRight.setTag(FuncKitTitleBar.OnClickListener.RIGHT);
            mTvRight.setOnClickListener(this);

            mTvSecondRight = v.findViewById(R.id.tv_func_kit_title_bar_second_right);
            mTvSecondRight.setTag(FuncKitTitleBar.OnClickListener.RIGHT_SECOND);
            mTvSecondRight.setOnClickListener(this);
        }
    }

    private void parseAttr(Context context, @Nullable AttributeSet attrs) {
        // Without attributes, as with the one-argument constructor, the fields keep their initial
        // values of empty text and -1.
        if (attrs == null || null == context) {
            return;
        }
        // getString gives null for an absent attribute, replacing the initial empty string.
        // getDimensionPixelSize gives sizes already in pixels, and each numeric read falls back to
        // -1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FuncKitTitleBar);

        // 左边按钮文字
        mLeftBtnText = typedArray.getString(R.styleable.FuncKitTitleBar_funcKitLeftBtnText);
        // 左边按钮文字颜色
        mLeftBtnTextColor = typedArray.getColor(R.styleable.FuncKitTitleBar_funcKitLeftBtnTextColor, -1);
        // 左边按钮文字大小
        mLeftBtnTextSize = typedArray.getDimensionPixelSize(R.styleable.FuncKitTitleBar_funcKitLeftBtnTextSize, -1);
        // 左边按钮TEXT VIEW 图片
        mLeftBtnSrc = typedArray.getResourceId(R.styleable.FuncKitTitleBar_funcKitLeftBtnSrc, -1);

        // 标题文字
        mTitleText = typedArray.getString(R.styleable.FuncKitTitleBar_funcKitTitleText);
        // 标题文字颜色
        mTitleTextColor = typedArray.getColor(R.styleable.FuncKitTitleBar_funcKitTitleTextColor, -1);
        // 标题文字大小
        mTitleTextSize = typedArray.getDimensionPixelSize(R.styleable.FuncKitTitleBar_funcKitTitleTextSize, -1);
        // 标题旁边图片
        mTitleEndSrc = typedArray.getResourceId(R.styleable.FuncKitTitleBar_funcKitTitleEndSrc, -1);

        // 右边按钮（第一个）文字
        mRightBtnText = typedArray.getString(R.styleable.FuncKitTitleBar_funcKitRightBtnText);
        // 右边按钮（第一个）文字颜色
        mRightBtnTextColor = typedArray.getColor(R.styleable.FuncKitTitleBar_funcKitRightBtnTextColor, -1);
        // 右边按钮（第一个）文字大小
        mRightBtnTextSize = typedArray.getDimensionPixelSize(R.styleable.FuncKitTitleBar_funcKitRightBtnTextSize, -1);
        // 右边按钮（第一个）图片
        mRightBtnSrc = typedArray.getResourceId(R.styleable.FuncKitTitleBar_funcKitRightBtnSrc, -1);

        // 右边按钮（第二个）文字
        mSecondRightBtnText = typedArray.getString(R.styleable.FuncKitTitleBar_funcKitSecondRightBtnText);
        // 右边按钮（第二个）文字颜色
        mSecondRightBtnTextColor = typedArray.getColor(R.styleable.FuncKitTitleBar_funcKitSecondRightBtnTextColor, -1);
        // 右边按钮（第二个）文字大小
        mSecondRightBtnTextSize = typedArray.getDimensionPixelSize(R.styleable
                .FuncKitTitleBar_funcKitSecondRightBtnTextSize, -1);
        // 右边按钮（第二个）图片
        mSecondRightBtnSrc = typedArray.getResourceId(R.styleable.FuncKitTitleBar_funcKitSecondRightBtnSrc, -1);

        // The typed array must be recycled once it has been read, and it must not be used
        // afterwards.
        typedArray.recycle();
    }

    private void setTextSize(TextView view, int size) {
        if (view == null || -1 == size) {
            return;
        }
        // Pixel units are used because the size was read with getDimensionPixelSize; applying it
        // as sp would scale it a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public TextView getLeftBtn() {
        return mTvLeft;
    }

    public TextView getRightBtn() {
        return mTvRight;
    }

    public TextView getSecondRight() {
        return mTvSecondRight;
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }

        // The tag is turned into text and parsed, with -1 passed as the fallback value. A view
        // tagged RIGHT gives "2" and index 2, and any negative result is dropped below.
        final Integer index = FuncKitNumberUtils.parseInteger(String.valueOf(v.getTag()), -1);
        if (index < 0) {
            return;
        }
        if (mOnClickListener != null) {
            mOnClickListener.onClick(index);
        }
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type, so it does not
     * replace the bar's own view click listener.
     */
    public void setOnClickListener(FuncKitTitleBar.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Passes the drawable as the left one and null for the other three sides.
     */
    public void setSideDrawable(@NonNull TextView view, Drawable drawable) {
        FuncKitViewUtil.setCompoundDrawablesWithIntrinsicBounds(view, drawable, null, null, null);
    }

    public void setSideDrawableResource(@NonNull TextView view, int resId) {
        FuncKitViewUtil.setCompoundDrawablesWithIntrinsicBounds(view,
                FuncKitResourceUtils.getDrawable(resId), null, null, null);
    }

    /**
     * Changes the visibility of the whole view, its text included, not only its icon.
     */
    public void setSidingIconVisibility(@NonNull TextView view, int visibility) {
        if (null == view) {
            return;
        }
        view.setVisibility(visibility);
    }

    public void setText(TextView tv, String text) {
        FuncKitViewUtil.setText(tv, text);
    }

    public void setTextColor(@NonNull TextView textView, int color) {
        if (null == textView) {
            return;
        }
        textView.setTextColor(color);
    }

    /**
     * Passes the drawable as the right one and null for the left, top and bottom sides.
     */
    public void setTitleDrawable(Drawable drawable) {
        FuncKitViewUtil.setCompoundDrawablesWithIntrinsicBounds(mTvTitle, null, null, drawable, null);
    }

    public void setTitleDrawableResource(int resId) {
        FuncKitViewUtil.setCompoundDrawablesWithIntrinsicBounds(mTvTitle, null, null,
                FuncKitResourceUtils.getDrawable(resId), null);
    }

    public void setTitleIconVisibility(int visibility) {
        // GONE removes the title icon. Every other value, INVISIBLE included, re-applies the icon
        // from mTitleEndSrc as read from XML, not one set later through setTitleDrawable.
        if (visibility == View.GONE) {
            FuncKitViewUtil.setCompoundDrawablesWithIntrinsicBounds(mTvTitle, null, null, null, null);
            return;
        }
        FuncKitViewUtil.setCompoundDrawablesWithIntrinsicBounds(mTvTitle, null, null,
                FuncKitResourceUtils.getDrawable(mTitleEndSrc), null);
    }

    public void setTitleText(String text) {
        FuncKitViewUtil.setText(mTvTitle, text);
    }

    /**
     * The string id is resolved to text through the resource helper before it is set.
     */
    public void setTitleText(@StringRes int strId) {
        FuncKitViewUtil.setText(mTvTitle, FuncKitResourceUtils.getString(strId));
    }


}
