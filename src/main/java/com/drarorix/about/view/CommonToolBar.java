/*
 * Provides a toolbar view made of a back button, a title, a right-hand confirm area and a divider,
 * inflated from appinfo_view_toolbar. The XML constructor inflates the children and reads the
 * Appinfo_CommonToolBar attributes. It then wires back and confirm clicks to debounced listeners
 * that look up the registered callbacks at click time. Public setters let AppInfoActivity restyle
 * the bar after inflation, and status-bar fitting is redone when the height changes under
 * immersive mode.
 */
package com.drarorix.about.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarorix.about.R;
import com.drarorix.about.SettingsBuilder;
import com.drarorix.about.util.DensityUtil;
import com.drarorix.about.view.util.StatusBarUtil;

public class CommonToolBar extends LinearLayout {

    private View rootView;
    private TextView titleView;
    private LinearLayout backButton;
    private LinearLayout navRightLayout;
    private TextView confirmView;
    private ImageView backIcon;
    private View dividerView;
    private OnBackClickListener backListener;
    private OnConfirmClickListener confirmListener;
    private Context context;

    /**
     * Only the constructor taking attributes inflates and binds children; this one leaves every
     * child field null.
     */
    public CommonToolBar(Context context) {
        super(context);
    }

    public CommonToolBar(Context context, AttributeSet attrs) {
        // initViews fills the child fields that setViews and bindListeners then use, so this order
        // must hold.
        super(context, attrs);
        this.context = context;
        initViews();
        setViews(attrs);
        bindListeners();
    }

    OnBackClickListener getBackListener() {
        return backListener;
    }

    OnConfirmClickListener getConfirmListener() {
        return confirmListener;
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.appinfo_view_toolbar, this);
        backButton = rootView.findViewById(R.id.ll_common_toolbar_back);
        backIcon = rootView.findViewById(R.id.iv_back);
        navRightLayout = rootView.findViewById(R.id.ll_common_toolbar_nav_right);
        titleView = rootView.findViewById(R.id.tv_common_toolbar_title);
        confirmView = rootView.findViewById(R.id.tv_common_toolbar_confirm);
        dividerView = rootView.findViewById(R.id.toolbar_divider);
    }

    private void bindListeners() {
        // The listeners hold the toolbar rather than the callbacks, so callbacks set later through
        // setOnBackClickListener or setOnConfirmClickListener still take effect.
        backButton.setOnClickListener(new ToolBarBackClickListener(this));
        navRightLayout.setOnClickListener(new ToolBarConfirmClickListener(this));
    }

    private void setViews(AttributeSet attrs) {
        if (SettingsBuilder.getInstance(context).isImmersedStatusBar()) {
            StatusBarUtil.fitStatusBar(findViewById(R.id.rl_common_toolbar));
        }
        // The attribute defaults are no title (-1, so the title text is left untouched), the
        // app_info_confirm string for the confirm label, back shown, confirm hidden and divider
        // shown. Hidden parts use INVISIBLE, so they still take up their space.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Appinfo_CommonToolBar);
        int title = ta.getResourceId(R.styleable.Appinfo_CommonToolBar_toolbar_title, -1);
        int confirm_button = ta.getResourceId(R.styleable.Appinfo_CommonToolBar_confirm, R.string.app_info_confirm);
        boolean has_back = ta.getBoolean(R.styleable.Appinfo_CommonToolBar_has_back, true);
        boolean has_confirm = ta.getBoolean(R.styleable.Appinfo_CommonToolBar_has_confirm, false);
        boolean divider_line = ta.getBoolean(R.styleable.Appinfo_CommonToolBar_divider_line, true);
        ta.recycle();
        if (title != -1) {
            titleView.setText(title);
        }
        confirmView.setText(confirm_button);
        if (!has_back)
            backButton.setVisibility(View.INVISIBLE);
        if (!has_confirm) {
            navRightLayout.setVisibility(INVISIBLE);
        }
        if (!divider_line) {
            dividerView.setVisibility(INVISIBLE);
        }
    }

    /**
     * set Back Icon
     *
     * @param id 图片资源
     */
    public void setBackIcon(int id) {
        backIcon.setImageResource(id);
    }

    public void setBarBackgroundColor(int backColor) {
        // The color goes to the first child added by the inflate call in initViews rather than to
        // this LinearLayout itself; the null check covers a toolbar that was never inflated.
        View barLayout = getChildAt(0);
        if (barLayout != null) {
            barLayout.setBackgroundColor(backColor);
        }
    }



    public void setConfirmButtonText(String txt) {
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setText(txt);
    }

    public void setConfirmButtonTextColor(int color) {
        confirmView.setTextColor(color);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE, unlike
     * setNavRightButtonVisibility, which maps a boolean to VISIBLE or INVISIBLE.
     */
    public void setConfirmButtonVisibility(int visibility) {
        confirmView.setVisibility(visibility);
    }

    public void setNavRightButtonVisibility(boolean visibility) {
        int vis = visibility ?
                VISIBLE : INVISIBLE;
        navRightLayout.setVisibility(vis);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        backListener = listener;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        confirmListener = listener;
    }


    public void setTitle(String title) {
       titleView.setText(title);
    }

    /**
     * Only false changes anything: the title block gets new RelativeLayout params, centered
     * horizontally and filling the height. True keeps the alignment from the layout XML.
     */
    public void setTitleAlignLeft(boolean titleAlignLeft)  {
        LinearLayout llTitle = findViewById(R.id.layout_title);
        if (!titleAlignLeft) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            llTitle.setLayoutParams(layoutParams);
        }
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * The height is in dp and passed through DensityUtil.dpToPx; a zero or negative value, or a
     * missing bar container, leaves the size unchanged.
     */
    public void setToolBarHeight(int height) {
        RelativeLayout rl = rootView.findViewById(R.id.rl_common_toolbar);
        if (rl != null) {
            if (height > 0) {
                ViewGroup.LayoutParams params = rl.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = DensityUtil.dpToPx(context, height);
                rl.setLayoutParams(params);
                // Runs the immersive fitting again on the resized container, matching what
                // setViews did at construction.
                if (SettingsBuilder.getInstance(context).isImmersedStatusBar()) {
                    StatusBarUtil.fitStatusBar(findViewById(R.id.rl_common_toolbar));
                }
            }
        }
    }

    public void setToolBarLineVisible(boolean visible) {
        // Hiding uses INVISIBLE, so the divider keeps its space.
        dividerView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Implemented by ActivityBackClickListener for the about screen and called through
     * ToolBarBackClickListener after debouncing.
     */
    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

}
