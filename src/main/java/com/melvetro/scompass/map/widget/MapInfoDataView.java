/*
 * Information panel for the current location. bindData fills the coordinate line, the altitude
 * line and two data cells from a RealTimeLocationData plus the stored point count, and hides the
 * third and fourth cells. The coordinate line ends in a tappable span that copies longitude and
 * latitude to the clipboard. Padding keeps the panel below the status bar. Tapping info_hide sets
 * the panel GONE, and showing it again is left to the caller.
 */
package com.melvetro.scompass.map.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.DensityUtils;
import app.util.MmkvStore;
import app.util.ResourceUtil;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

import com.melvetro.scompass.R;
import com.melvetro.scompass.map.entity.RealTimeLocationData;

import java.util.Locale;

public class MapInfoDataView extends FrameLayout {
    @BindView(R.id.info_title)
    public TextView titleView;
    @BindView(R.id.info_coordinate)
    public TextView coordinateView;
    @BindView(R.id.info_altitude)
    public TextView altitudeView;
    @BindView(R.id.info_data_tip1)
    public TextView data1TipView;
    @BindView(R.id.info_data_tip2)
    public TextView data2TipView;
    @BindView(R.id.info_data_tip3)
    public TextView data3TipView;
    @BindView(R.id.info_data_tip4)
    public TextView data4TipView;
    @BindView(R.id.info_data1)
    public TextView data1View;
    @BindView(R.id.info_data2)
    public TextView data2View;
    @BindView(R.id.info_data3)
    public TextView data3View;
    @BindView(R.id.info_data4)
    public TextView data4View;

    /**
     * The last record passed to bindData; it is public so outside code can read it.
     */
    public RealTimeLocationData locationData;

    public MapInfoDataView(Context context) {
        this(context, null);
    }

    public MapInfoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapInfoDataView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout.inflate(context, R.layout.view_explore_information, this);
        // The inflated layout is this frame's only child, so index 0 reaches it.
        View layout = getChildAt(0);
        // Top padding equal to the status bar height keeps the content clear of the bar; bottom
        // padding is 16dp.
        layout.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, DensityUtils.dp2px(16.0F));
        ButterKnife.bind(this);

        Typeface.createFromAsset(getContext().getAssets(), "fonts/PT DIN Condensed Cyrillic.ttf");
    }

    public void bindData(final RealTimeLocationData locationData) {
        this.locationData = locationData;
        // Longitude comes before latitude, with six decimals each. The label before the numbers is
        // 8 characters and "复制" is 2, and the span indexes below rely on both. For example, lng
        // 116.397128 and lat 39.916527 give "当前坐标(度) 116.397128,39.916527 复制".
        String coordStr = String.format(Locale.getDefault(), "当前坐标(度) %.6f,%.6f 复制", locationData.lng, locationData.lat);
        SpannableString coordinateSpan = new SpannableString(coordStr);
        // Colors characters from index 8 up to the last two white: the numbers and the space after
        // them.
        coordinateSpan.setSpan(new ForegroundColorSpan(Color.WHITE), 8, coordStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the bare numbers, in the same order and precision, without the label.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", String.format(Locale.getDefault(),"%.6f,%.6f",locationData.lng,locationData.lat)));
                ToastUtil.show("复制成功");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the copy span in main_color without the default link underline.
                ds.setColor(ResourceUtil.getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        };
        // The last two characters, the copy label, become the tap target.
        coordinateSpan.setSpan(clickableSpan, coordStr.length() - 2, coordStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpan.
        coordinateView.setMovementMethod(LinkMovementMethod.getInstance());
        coordinateView.setText(coordinateSpan);
        // A transparent highlight stops the tapped span from showing a highlight box.
        coordinateView.setHighlightColor(Color.TRANSPARENT);

        String altitudeStr = String.format("当前海拔(m) %s", locationData.altitude);
        SpannableString altitudeSpan = new SpannableString(altitudeStr);
        // "当前海拔(m) " is also 8 characters, so everything from index 8, the altitude value, is
        // white.
        altitudeSpan.setSpan(new ForegroundColorSpan(Color.WHITE), 8, altitudeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        altitudeView.setText(altitudeSpan);

        titleView.setText("数据");
        // 勘探运动数据
        data1View.setText(String.format(Locale.getDefault(), "%.0f", locationData.currentMileage / 1000.0F));
        data1TipView.setText("勘路总里程(km)");

        // The count stored under "point_count"; 0 if it was never written.
        int pointCount = MmkvStore.getInt("point_count", 0);
        data2View.setText(String.format(Locale.getDefault(), "%d", pointCount));
        data2TipView.setText("累计打点(次)");

        data3View.setVisibility(GONE);
        data3TipView.setVisibility(GONE);
        data4View.setVisibility(GONE);
        data4TipView.setVisibility(GONE);
    }

    @OnClick({R.id.info_hide, R.id.ll_information})
    public void hide(View view) {
        // Both info_hide and ll_information route here, but only info_hide matches a case. A tap
        // on ll_information changes nothing.
        switch (view.getId()) {
            case R.id.info_hide:
                setVisibility(GONE);
                break;
        }
    }
}
