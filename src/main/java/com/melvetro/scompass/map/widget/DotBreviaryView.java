/*
 * Shows a summary card for one map point, with an image, a description and a pick button, plus a
 * second group of user and route views that stays hidden whenever the content is shown. Each bind
 * method copies fields from its source object into this view's state, then calls
 * setContentVisible(true) and updateContent, in that order, to refresh the widgets. The four bind
 * paths differ only in where pid, synced, editable and pickable come from, and only bindPoi sets
 * pickable.
 */
package com.melvetro.scompass.map.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.map.helper.GlideImageLoader;
import app.util.DensityUtils;
import app.util.ResourceUtil;

import com.melvetro.scompass.R;
import com.melvetro.scompass.map.entity.LocationBean;
import com.melvetro.scompass.map.entity.PointPOIDTO;
import com.melvetro.scompass.map.entity.TrackPointMarkBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;

public class DotBreviaryView extends ConstraintLayout {
    private Context context;

    private boolean synced;

    private boolean editable;

    private long pid;

    private String audio;

    private BigDecimal lat;

    private BigDecimal lng;

    private String imageUrl;

    private String description;

    private String audioFile;

    /**
     * Boxed so that "never set" is null. Only bindPoi sets it, the other binds clear it, and null
     * hides the pick button.
     */
    private Boolean pickable;

    private Long pidOverride;

    private final String pickedLabel = "已捡到";
    private final String pickLabel = "捡打点";

    @BindView(R.id.ci_locus_userHead)
    public CircleImageView ciLocusUserHead;
    @BindView(R.id.iv_dotImage)
    public ImageView ivDotImage;
    @BindView(R.id.iv_locus_more)
    public ImageView ivLocusMore;
    @BindView(R.id.ll_btnContent)
    public LinearLayout llBtnContent;
    @BindView(R.id.tv_dotDes)
    public BaseTextView tvDotDes;
    @BindView(R.id.tv_goThere)
    public TextView tvGoThere;
    @BindView(R.id.tv_locus_aboutWay)
    public TextView tvLocusAboutWay;
    @BindView(R.id.tv_locus_name)
    public TextView tvLocusName;
    @BindView(R.id.tv_locus_userName)
    public TextView tvLocusUserName;
    @BindView(R.id.tv_pickDot)
    public TextView tvPickDot;

    public DotBreviaryView(Context context) {
        this(context, null);
    }

    public DotBreviaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public DotBreviaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void updateContent() {
        if (!TextUtils.isEmpty(imageUrl)) {
            imageUrl = imageUrl + (imageUrl.contains("imageView2/") || imageUrl.startsWith("/") ? "" : (imageUrl.contains("?") ? "|" : "?") + "imageView2/2/w/400");
            GlideImageLoader.loadWithPlaceholderId(
                    context,
                    imageUrl,
                    ivDotImage,
                    R.drawable.dot_default
            );
        } else {
            ivDotImage.setImageResource(R.drawable.icon_explore_default);
        }
        // A null or empty description falls back to fixed text, drawn in colorText instead of
        // white.
        tvDotDes.setText(!TextUtils.isEmpty(description) ? description : "作者挥一挥衣袖，不带走一丝云彩");
        tvDotDes.setTextColor(
                ResourceUtil.getColor(
                        !TextUtils.isEmpty(description)
                                ? R.color.white
                                : R.color.colorText
                )
        );
        // This runs after setContentVisible(true) has made the pick button visible, so it decides
        // the button's final state: only a non-null true keeps it shown.
        tvPickDot.setVisibility(pickable != null && pickable ? VISIBLE : GONE);
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_dot_breviary, this);
        ButterKnife.bind(this, this);
        // Adds 15 dp of padding at the top and bottom, converted to pixels for the current screen
        // density.
        this.setPadding(0, DensityUtils.dp2px(15.0F), 0, DensityUtils.dp2px(15.0F));
        // Eight hex digits are read as ARGB, and a first byte below ff makes the card background
        // partly transparent.
        this.setBackgroundColor(Color.parseColor("#e51a1a1a"));
    }

    /**
     * Toggles two groups as opposites. True shows the point content and its buttons and hides the
     * user head, user name, route name, route info and more views; false does the reverse.
     */
    private void setContentVisible(boolean visible) {
        ivDotImage.setVisibility(visible ? VISIBLE : GONE);
        tvDotDes.setVisibility(visible ? VISIBLE : GONE);
        tvPickDot.setVisibility(visible ? VISIBLE : GONE);
        tvGoThere.setVisibility(visible ? VISIBLE : GONE);
        llBtnContent.setVisibility(visible ? VISIBLE : GONE);

        ciLocusUserHead.setVisibility(visible ? GONE : VISIBLE);
        tvLocusUserName.setVisibility(visible ? GONE : VISIBLE);
        tvLocusName.setVisibility(visible ? GONE : VISIBLE);
        tvLocusAboutWay.setVisibility(visible ? GONE : VISIBLE);
        ivLocusMore.setVisibility(visible ? GONE : VISIBLE);
    }

    /**
     * Binds a saved location. Clearing pickable keeps the pick button hidden, and lat and lng are
     * converted with BigDecimal.valueOf to match the BigDecimal values the other bind paths store.
     */
    public void bindLocation(LocationBean locationBean, boolean synced, boolean editable) {
        this.synced = synced;
        this.editable = editable;
        this.pickable = null;
        // getPid() is a reference type here; a bean with no pid yet gets -1, as in
        // bindLocationWithPid.
        this.pid = locationBean.getPid() == null ? -1 : locationBean.getPid();
        this.audio = locationBean.getAudio();
        this.lat = BigDecimal.valueOf(locationBean.getLat());
        this.lng = BigDecimal.valueOf(locationBean.getLng());
        this.imageUrl = locationBean.getImg();
        this.description = locationBean.getDes();
        this.audioFile = locationBean.getAudio();

        setContentVisible(true);
        updateContent();
    }

    /**
     * Works like bindLocation, except that it also stores the given pid in pidOverride; the bean's
     * own pid still goes into pid.
     */
    public void bindLocationWithPid(LocationBean locationBean, boolean synced, boolean editable, Long pid) {
        this.synced = synced;
        this.pidOverride = pid;
        this.editable = editable;
        this.pickable = null;
        this.pid = locationBean.getPid() == null ? -1 : locationBean.getPid();
        this.audio = locationBean.getAudio();
        this.lat = BigDecimal.valueOf(locationBean.getLat());
        this.lng = BigDecimal.valueOf(locationBean.getLng());
        this.imageUrl = locationBean.getImg();
        this.description = locationBean.getDes();
        this.audioFile = locationBean.getAudio();

        setContentVisible(true);
        updateContent();
    }

    /**
     * The only bind path that sets pickable, so only points bound here can show the pick button.
     * pid, lat and lng are taken as the DTO provides them.
     */
    public void bindPoi(PointPOIDTO poiDTO, boolean synced, boolean editable, boolean pickable) {
        this.synced = synced;
        this.editable = editable;
        this.pickable = pickable;
        this.pid = poiDTO.getPid();
        this.audio = poiDTO.getAudio();
        this.lat = poiDTO.getLat();
        this.lng = poiDTO.getLng();
        this.imageUrl = poiDTO.getImg();
        this.description = poiDTO.getDes();
        this.audioFile = poiDTO.getAudio();

        setContentVisible(true);
        updateContent();
    }

    public void bindTrackPoint(TrackPointMarkBean trackPoint) {
        // A track point counts as synced exactly when it has a sync id. That id is preferred for
        // pid, with the local database id as the fallback. Track points are always editable.
        this.synced = trackPoint.getPid_sync() != null;
        this.editable = true;
        this.pickable = null;
        this.pid = (trackPoint.getPid_sync() != null ? trackPoint.getPid_sync() : trackPoint.getPid_db());
        this.audio = trackPoint.getAudio();
        this.lat = trackPoint.getLat();
        this.lng = trackPoint.getLng();
        this.imageUrl = trackPoint.getImg();
        this.description = trackPoint.getDes();
        this.audioFile = trackPoint.getAudio();

        setContentVisible(true);
        updateContent();
    }
}
