package com.drarorix.about.activity;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarorix.about.AppInfoManager;
import com.drarorix.about.InfoMenuBuilder;
import com.drarorix.about.R;
import com.drarorix.about.SettingsBuilder;
import com.drarorix.about.bean.InfoItem;
import com.drarorix.about.util.DensityUtil;
import com.drarorix.about.view.CommonToolBar;
import com.drarorix.about.view.InfoItemAdapter;

import java.util.ArrayList;

public class AppInfoActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Null when InfoMenuBuilder had no items at initViews time; ActivityRefreshListener reads it
     * through getMenuAdapter and checks for null.
     */
    private InfoItemAdapter menuAdapter;

    InfoItemAdapter getMenuAdapter() {
        return menuAdapter;
    }

    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, AppInfoActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context such as an Application; an Activity context starts it in its own task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.appinfo_activity_about;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        SettingsBuilder settingsBuilder = AppInfoManager.getSettingsBuilder(getApplication());
        LinearLayout rootLayout = findViewById(R.id.layout_root);
        rootLayout.setBackgroundColor(settingsBuilder.getRootBackgroundColor());
        CommonToolBar commonToolBar = findViewById(R.id.toolBar);
        int titleBarHeight = settingsBuilder.getTitleBarHeight();
        // A height of zero or less keeps the toolbar height from its layout; a positive value is
        // treated as dp by setToolBarHeight.
        if (titleBarHeight > 0) {
            commonToolBar.setToolBarHeight(titleBarHeight);
        }
        commonToolBar.setBarBackgroundColor(settingsBuilder.getTitleBarColor());
        commonToolBar.setTitleColor(settingsBuilder.getTitleTextColor());
        commonToolBar.setBackIcon(settingsBuilder.getTitleBackIconResId());
        commonToolBar.setTitle(settingsBuilder.getTitleBarText());
        commonToolBar.setTitleAlignLeft(settingsBuilder.isTitleTextAlignLeft());
        commonToolBar.setToolBarLineVisible(settingsBuilder.isShowTitleBarDivider());
        commonToolBar.setOnBackClickListener(new ActivityBackClickListener(this));
        // The logo only gets an image and a click handler when a drawable is configured, so
        // without one, taps on it never reach onClick.
        if (settingsBuilder.getLogoDrawable() != null) {
            ImageView ivLogo = findViewById(R.id.iv_logo);
            ivLogo.setImageDrawable(settingsBuilder.getLogoDrawable());
            ivLogo.setOnClickListener(this);
        }
        CharSequence appName = settingsBuilder.getAppName();
        if (!TextUtils.isEmpty(appName)) {
            TextView tvAppName = findViewById(R.id.tv_app_name);
            tvAppName.setVisibility(View.VISIBLE);
            tvAppName.setTextColor(settingsBuilder.getAppNameColor());
            float textSize = settingsBuilder.getAppNameSize();
            // The app name size is applied in dip, while the slogan sizes below go through the
            // one-argument setTextSize, which uses sp; a size of zero or less keeps the layout's
            // size.
            if (textSize > 0) {
                tvAppName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }
            tvAppName.setText(appName);
        }
        CharSequence slogan = settingsBuilder.getSlogan();
        if (!TextUtils.isEmpty(slogan)) {
            TextView tvSlogan = findViewById(R.id.tv_slogan);
            tvSlogan.setVisibility(View.VISIBLE);
            tvSlogan.setTextColor(settingsBuilder.getSloganColor());
            float sloganSize = settingsBuilder.getSloganSize();
            if (sloganSize > 0) {
                tvSlogan.setTextSize(sloganSize);
            }
            // The top margin from settings goes through DensityUtil.dpToPx and is written back
            // with setLayoutParams so the view lays out again with it; the sub-slogan below does
            // the same.
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams)tvSlogan.getLayoutParams();
            if (linearParams != null) {
                linearParams.topMargin = DensityUtil.dpToPx(context, settingsBuilder.getSloganMarginTop());
                tvSlogan.setLayoutParams(linearParams);
            }
            tvSlogan.setText(slogan);
        }
        CharSequence subslogan = settingsBuilder.getSubSlogan();
        if (!TextUtils.isEmpty(subslogan)) {
            TextView tvSubSlogan = findViewById(R.id.tv_slogan_sub);
            tvSubSlogan.setVisibility(View.VISIBLE);
            tvSubSlogan.setTextColor(settingsBuilder.getSubSloganColor());
            float subSloganSize = settingsBuilder.getSubSloganSize();
            if (subSloganSize > 0) {
                tvSubSlogan.setTextSize(subSloganSize);
            }
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams)tvSubSlogan.getLayoutParams();
            linearParams.topMargin = DensityUtil.dpToPx(context, settingsBuilder.getSubSloganMarginTop());
            tvSubSlogan.setLayoutParams(linearParams);
            tvSubSlogan.setText(subslogan);
        }
        TextView tvCopyRight = findViewById(R.id.tv_copyright);
        String company = settingsBuilder.getCompany();
        if (!TextUtils.isEmpty(company)) {
            tvCopyRight.setText(company);
        }
        String copyRight = settingsBuilder.getCopyright();
        if (!TextUtils.isEmpty(copyRight)) {
            tvCopyRight.append("\n" + copyRight);
        }
        ArrayList<InfoItem> infoItems = InfoMenuBuilder.getInstance().getItems();
        // With a null or empty list no adapter is created and the RecyclerView stays empty,
        // leaving menuAdapter null.
        if (infoItems != null && !infoItems.isEmpty()) {
            menuAdapter = new InfoItemAdapter(infoItems);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            RecyclerView aboutMenuRecyclerView = findViewById(R.id.about_menu);
            aboutMenuRecyclerView.setLayoutManager(layoutManager);
            aboutMenuRecyclerView.setAdapter(menuAdapter);
        }
        // 刷新
        InfoMenuBuilder.getInstance().setRefreshListener(new ActivityRefreshListener(this));
    }

    @Override
    public void onClick(View view) {
        // The static listener is read at click time, so a listener set after the screen opened is
        // still used.
        View.OnClickListener logoClickListener = AppInfoManager.mLogoClickListener;
        if (logoClickListener != null) {
            logoClickListener.onClick(view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these shared hooks ends their link to this activity; a later screen needs its
        // logo and menu listeners set again on AppInfoManager.
        InfoMenuBuilder.getInstance().clearRefreshListener();
        AppInfoManager.mLogoClickListener = null;
        AppInfoManager.mMenuClickListener = null;
    }

}
