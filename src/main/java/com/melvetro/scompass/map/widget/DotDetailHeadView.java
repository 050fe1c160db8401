/*
 * A header for a point's detail page. From one LocationBean it fills an image, a two-line
 * timestamp, the altitude, N and E coordinates and an optional description, and it starts a small
 * embedded map for the same point. The Bundle given at construction is kept and handed to that map
 * when bindLocation runs, and recycleMap destroys the map again.
 */
package com.melvetro.scompass.map.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.map.helper.CoordFormatter;
import app.map.helper.GlideImageLoader;
import app.map.helper.UrlUtil;

import com.melvetro.scompass.R;
import com.melvetro.scompass.map.entity.LocationBean;
import com.melvetro.scompass.map.utils.UrlStyleEnum;
import com.melvetro.scompass.widget.SmallMapView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DotDetailHeadView extends LinearLayout {
    @BindView(R.id.dig_alt)
    public TextView digAlt;
    @BindView(R.id.dig_dataLinear)
    public LinearLayout digDataLinear;
    @BindView(R.id.dig_date)
    public TextView digDate;
    @BindView(R.id.dig_des)
    public TextView digDes;
    @BindView(R.id.dig_dot_image)
    public ImageView digDotImage;
    @BindView(R.id.dig_E)
    public TextView digE;
    @BindView(R.id.dig_N)
    public TextView digN;
    @BindView(R.id.small_map)
    public SmallMapView smallMap;
    @BindView(R.id.tv_desTitle)
    public TextView tvDesTitle;
    private LocationBean location;

    public Context context;
    /**
     * Kept only to be passed to smallMap.initMap. It is null when the view is built through the
     * constructor that takes defStyleAttr.
     */
    private Bundle savedInstanceState;

    public DotDetailHeadView(Context context, Bundle savedInstanceState) {
        this(context, null, savedInstanceState);
        // Set only here, after the chained constructor has already run initView; initView reads
        // getContext(), which is valid by then.
        this.context = context;
    }

    public DotDetailHeadView(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super(context, attrs);
        this.savedInstanceState = savedInstanceState;

        initView();
    }


    public DotDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, null);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dot_detail_head, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Fills every widget from location in one pass. The altitude must be an integral type for %d:
     * 1250 shows as '1250m' and null shows as '--'. A line break splits the time into the date and
     * hour:minute.
     */
    public void bindLocation(LocationBean location, boolean isShowSmallMap) {
        this.location = location;
        // 点位图片
        GlideImageLoader.loadWithPlaceholderId(
                getContext(),
                UrlUtil.buildUrl(UrlStyleEnum.IMG, location.getImg(), true),
                digDotImage,
                R.drawable.background_3
        );
        // 设置点位时间
        digDate.setText(
                new SimpleDateFormat("yyyy-MM-dd\nHH:mm", Locale.CHINESE).format(location.getTime())
        );
        // 设置海拔
        digAlt.setText(
                location.getEvt() != null ? String.format(Locale.CHINESE, "%dm", location.getEvt()) : "--"
        );
        // 设置E N坐标
        digN.setText(String.format(Locale.CHINESE, "N%s", CoordFormatter.formatDms(location.getLat())));
        // Both coordinates go through the same degree formatter, and only the leading letter
        // differs.
        digE.setText(String.format(Locale.CHINESE, "E%s", CoordFormatter.formatDms(location.getLng())));
        // 设置描述文字
        if (!TextUtils.isEmpty(location.getDes())) {
            digDes.setText(location.getDes());
            digDes.setVisibility(VISIBLE);
            // The description title is hidden in both branches; only the description text itself
            // toggles.
            tvDesTitle.setVisibility(GONE);
        } else {
            digDes.setVisibility(GONE);
            tvDesTitle.setVisibility(GONE);
        }

        // The map is initialized with the Bundle saved at construction, which may be null, before
        // the point is set on it.
        smallMap.initMap(savedInstanceState);
        smallMap.setPointInfo(this.location);
    }

    public void recycleMap() {
        // The check skips the call once unbind has nulled smallMap.
        if (smallMap != null) {
            smallMap.destroyMap();
        }
    }

}
