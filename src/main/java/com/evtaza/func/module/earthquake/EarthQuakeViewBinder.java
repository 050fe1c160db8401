/*
 * Binds one earthquake record to a list item view. onViewInitialized looks up the child views by
 * id and must run before bind, which reads those fields. bind picks the item background, level
 * icon and title color from the magnitude through EarthQuakeHelper, then fills the text rows from
 * the record's string fields.
 */
package com.evtaza.func.module.earthquake;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtaza.func.R;
import com.evtaza.func.base.recyclerview.BaseViewBinder;
import com.evtaza.func.utils.CheckUtils;
import com.evtaza.func.utils.FuncKitViewUtil;

/**
 * 用于控制地震信息在列表项的view
 */
public class EarthQuakeViewBinder extends BaseViewBinder<EarthQuakeInfo> {

    /**
     * 地震级别
     */
    private ImageView mIvIcon;
    private TextView mTvLevel;

    /**
     * 发生地区名
     */
    private TextView mTvAreaName;

    /**
     * 震中纬经度
     */
    private TextView mTvEarthQuakeLocation;

    /**
     * 震源深度
     */
    private TextView mTvEarthQuakeDepth;

    /**
     * 发震时间
     */
    private TextView mTvEarthQuakeTime;

    /**
     * 震中距您
     */
    private TextView mTvEarthQuakeDistance;

    public EarthQuakeViewBinder(View itemView) {
        super(itemView);
    }

    @Override
    public void onViewInitialized() {
        mIvIcon = getView(R.id.func_kit_iv_earth_quake_level_icon);
        mTvLevel = getView(R.id.func_kit_tv_level);
        mTvAreaName = getView(R.id.func_kit_tv_area_name);
        mTvEarthQuakeLocation = getView(R.id.func_kit_tv_earth_quake_location);
        mTvEarthQuakeDepth = getView(R.id.func_kit_tv_earth_quake_depth);
        mTvEarthQuakeTime = getView(R.id.func_kit_tv_earth_quake_time);
        mTvEarthQuakeDistance = getView(R.id.func_kit_tv_earth_quake_distance);
    }

    @Override
    public void bind(EarthQuakeInfo data) {
        // Null records, or ones with magnitude at or below zero, are skipped and every view is
        // left as it was.
        if (!CheckUtils.checkBean(data)) {
            return;
        }
        FuncKitViewUtil.setBackground(getView(), EarthQuakeHelper.getEarthQuakeBgDrawable(data.getLevel()));
        FuncKitViewUtil.setBackground(mIvIcon, EarthQuakeHelper.getEarthQuakeIconDrawable(data.getLevel()));
        // The float is printed by String.valueOf, so 4.3f shows as 4.3级地震 and 5.0f as 5.0级地震.
        FuncKitViewUtil.setText(mTvLevel, "%s级地震", String.valueOf(data.getLevel()));
        FuncKitViewUtil.setText(mTvAreaName, data.getEarthQuakeCityName());
        // The area name and the level line share one color, taken from the level entry that
        // EarthQuakeHelper returns for this magnitude.
        FuncKitViewUtil.setTextColor(EarthQuakeHelper.EarthQuakeLevel.get(data.getLevel()).titleColor(), mTvAreaName, mTvLevel);
        FuncKitViewUtil.setText(mTvEarthQuakeLocation, "震中纬度：%s", data.getEpicentreGps());
        FuncKitViewUtil.setText(mTvEarthQuakeDepth, "震源深度：%s", data.getFocalDepth());
        FuncKitViewUtil.setText(mTvEarthQuakeTime, "发震时刻：%s", data.getEarthQuakeTime());
        FuncKitViewUtil.setText(mTvEarthQuakeDistance, "震中距您：%s", data.getEarthQuakeDistance());
        // The distance row is hidden when the distance is null or empty, so its label never shows
        // without a value.
        FuncKitViewUtil.setVisibility(TextUtils.isEmpty(data.getEarthQuakeDistance()) ? View.GONE : View.VISIBLE, mTvEarthQuakeDistance);
    }

    @Override
    public void onViewClick(View view, EarthQuakeInfo data) {

    }
}
