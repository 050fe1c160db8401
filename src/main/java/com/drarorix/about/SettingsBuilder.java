/*
 * Process-wide, lazily created store of how the app-info page looks and what it shows. It covers
 * colors, sizes and margins, title-bar and status-bar choices, logo, name and slogan texts, flags
 * that hide built-in menu entries, and the checked state of switch rows. Most setters return this
 * instance, so calls can be chained. Defaults come from the resources of the context given to the
 * first getInstance call. If that call passes null, every field keeps its Java default (0, false,
 * null) and no context is stored.
 */
package com.drarorix.about;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.drarorix.about.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class SettingsBuilder {

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile SettingsBuilder mInstance;

    /**
     * Holds the application context rather than the one passed in, so the singleton does not keep
     * an Activity; it is null when the instance was built with a null context.
     */
    public Context mContext;

    /**
     * Checked state of switch rows keyed by string, read and written through getChecked and
     * setChecked; it is public, so it can also be changed directly.
     */
    public Map<String, Boolean> mSwitchButtonCheckedMap = new HashMap<String, Boolean>();

    private int rootBackgroundColor;// 背景色

    private int titleBarHeight;// 标题栏高度
    private int titleBarColor;// 标题栏背景色
    private int titleTextColor;// 标题栏文字颜色
    private String titleBarText;// 标题栏文本
    private boolean titleTextAlignLeft;// 顶部标题文案是否左对齐


    private boolean immersedStatusBar;// 是否实现沉浸式状态栏
    private boolean statusBarHighLight;// 状态栏高亮

    private int titleBackIconResId;// 标题栏返回按钮icon样式
    private boolean showTitleBarDivider;
    /**
     * appNameColor, appName and appNameSize get no value in initDefaultSettings, so they stay 0 or
     * null until set.
     */
    private int appNameColor;
    private CharSequence appName;
    /**
     * Public, and 0 until set; initDefaultSettings leaves it alone.
     */
    public int switchButtonBackgroundDrawableResId;// 列表中开关按钮背景图

    /**
     * Sizes are stored as float but their setters take int, so a set size is always a whole
     * number.
     */
    private float appNameSize;
    private float sloganSize;
    private float subSloganSize;
    private int sloganMarginTop;
    private int subSloganMarginTop;
    private int sloganColor;
    private int subSloganColor;
    private CharSequence slogan;//副标题
    private CharSequence subSlogan;//副标题

    private String company;//公司
    private String copyright;


    private Drawable logoDrawable;

    /**
     * The disable flags are read only when the menu builder adds its built-in entries, so changing
     * one afterwards does not alter a list already built.
     */
    private boolean disableEmail;

    private boolean disablePermission;

    private boolean disableNotification;

    private boolean disableAdSettings;

    /**
     * Defaults are loaded before the context is stored; for a null context initDefaultSettings
     * returns at once.
     */
    private SettingsBuilder(Context context) {
        initDefaultSettings(context);
        if (context != null) {
            this.mContext = context.getApplicationContext();
        }
    }

    /**
     * Public and returns this, so calling it again resets the styled fields to their resource
     * defaults. It does not touch the app name fields, status-bar highlight, switch background,
     * disable flags or switch states. The slogan and sub-slogan sizes both come from the same text
     * size resource.
     */
    public SettingsBuilder initDefaultSettings(Context context) {
        if (context == null) {
            return this;
        }
        Resources res = context.getResources();
        immersedStatusBar = true;
        rootBackgroundColor = res.getColor(R.color.appinfo_bg_color);
        titleBarHeight = DensityUtil
                .convertDimension(context, res.getDimension(R.dimen.appinfo_common_48dp));
        titleBarColor = res.getColor(R.color.appinfo_white);
        titleBarText = res.getString(R.string.app_info_about);
        titleTextColor = res.getColor(R.color.appinfo_black);
        titleTextAlignLeft = false;
        showTitleBarDivider = true;
        titleBackIconResId = R.drawable.appinfo_back_selector;
        logoDrawable = null;
        slogan = "";
        sloganColor = res.getColor(R.color.appinfo_text_color_black);
        sloganSize = DensityUtil
                .convertDimension(context, res.getDimension(R.dimen.appinfo_common_text_size_12));
        sloganMarginTop = DensityUtil
                .convertDimension(context, res.getDimension(R.dimen.appinfo_common_15dp));
        subSlogan = "";
        subSloganColor = res.getColor(R.color.appinfo_text_color_gray);
        subSloganSize = DensityUtil
                .convertDimension(context, res.getDimension(R.dimen.appinfo_common_text_size_12));
        subSloganMarginTop = DensityUtil
                .convertDimension(context, res.getDimension(R.dimen.appinfo_common_5dp));
        company = "";
        copyright = "";
        return this;
    }

    /**
     * Later calls ignore their argument: if the first call passed null, a real context given
     * afterwards is never stored and no resource defaults are loaded.
     */
    public static SettingsBuilder getInstance(Context context) {
        if (mInstance == null) {
            synchronized (SettingsBuilder.class) {
                if (mInstance == null) {
                    mInstance = new SettingsBuilder(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Unlike the other disable methods, this one takes a value and returns nothing, so it cannot
     * be chained but can turn the entry back on.
     */
    public void setDisableNotification(boolean disableNotification) {
        this.disableNotification = disableNotification;
    }

    public boolean isDisableNotification() {
        return disableNotification;
    }

    /**
     * This, disableEmail and disablePermission only set their flag to true; no method here clears
     * it again.
     */
    public SettingsBuilder disableAdSettings() {
        this.disableAdSettings = true;
        return this;
    }

    public boolean isDisableAdSettings() {
        return disableAdSettings;
    }

    public SettingsBuilder disableEmail() {
        this.disableEmail = true;
        return this;
    }

    public boolean isDisableEmail() {
        return disableEmail;
    }

    public SettingsBuilder disablePermission() {
        this.disablePermission = true;
        return this;
    }

    public boolean isDisablePermission() {
        return disablePermission;
    }

    public boolean isImmersedStatusBar() {
        return immersedStatusBar;
    }

    /**
     * Defaults to true from initDefaultSettings, but stays false when the singleton was built with
     * a null context.
     */
    public SettingsBuilder setImmersedStatusBar(boolean immersedStatusBar) {
        this.immersedStatusBar = immersedStatusBar;
        return this;
    }

    public boolean isStatusBarHighLight() {
        return statusBarHighLight;
    }

    /**
     * Not set by initDefaultSettings, so false until set.
     */
    public SettingsBuilder setStatusBarHighLight(boolean statusBarHighLight) {
        this.statusBarHighLight = statusBarHighLight;
        return this;
    }

    public SettingsBuilder setSwitchButtonBackgroundDrawableResId(
            int switchButtonBackgroundDrawableResId) {
        this.switchButtonBackgroundDrawableResId = switchButtonBackgroundDrawableResId;
        return this;
    }

    public int getSwitchButtonBackgroundDrawableResId() {
        return switchButtonBackgroundDrawableResId;
    }

    public boolean isShowTitleBarDivider() {
        return showTitleBarDivider;
    }

    public SettingsBuilder setShowTitleBarDivider(boolean showTitleBarDivider) {
        this.showTitleBarDivider = showTitleBarDivider;
        return this;
    }

    public boolean isTitleTextAlignLeft() {
        return titleTextAlignLeft;
    }

    public SettingsBuilder setTitleTextAlignLeft(boolean titleTextAlignLeft) {
        this.titleTextAlignLeft = titleTextAlignLeft;
        return this;
    }

    @ColorInt
    public int getTitleTextColor() {
        return titleTextColor;
    }

    public SettingsBuilder setTitleTextColor(@ColorInt int titleTextColor) {
        this.titleTextColor = titleTextColor;
        return this;
    }

    @ColorInt
    public int getRootBackgroundColor() {
        return rootBackgroundColor;
    }

    public SettingsBuilder setBackgroundColor(@ColorInt int backgroundColor) {
        this.rootBackgroundColor = backgroundColor;
        return this;
    }

    public int getTitleBarHeight() {
        return titleBarHeight;
    }

    /**
     * Stored as given, without the DensityUtil.convertDimension step the default value went
     * through.
     */
    public SettingsBuilder setTitleBarHeight(int titleBarHeight) {
        this.titleBarHeight = titleBarHeight;
        return this;
    }

    @ColorInt
    public int getTitleBarColor() {
        return titleBarColor;
    }

    public SettingsBuilder setTitleBarColor(@ColorInt int titleBarColor) {
        this.titleBarColor = titleBarColor;
        return this;
    }

    public String getTitleBarText() {
        return titleBarText;
    }

    public SettingsBuilder setTitleBarText(String titleBarText) {
        this.titleBarText = titleBarText;
        return this;
    }

    @DrawableRes
    public int getTitleBackIconResId() {
        return titleBackIconResId;
    }

    public SettingsBuilder setTitleBackIconResId(@DrawableRes int titleBackIconResId) {
        this.titleBackIconResId = titleBackIconResId;
        return this;
    }

    /**
     * Returns an empty string when no context was stored, that is, when the singleton was first
     * created with null.
     */
    public String getPackageName() {
        if (mContext != null) {
            return mContext.getPackageName();
        }
        return "";
    }

    public Drawable getLogoDrawable() {
        return logoDrawable;
    }

    public SettingsBuilder setLogoDrawable(Drawable logoDrawable) {
        this.logoDrawable = logoDrawable;
        return this;
    }

    /**
     * Writes subSlogan; the parameter named slogan does not touch the slogan field.
     */
    public SettingsBuilder setSubSlogan(CharSequence slogan) {
        this.subSlogan = slogan;
        return this;
    }

    public CharSequence getSubSlogan() {
        return subSlogan;
    }

    @ColorInt
    public int getSubSloganColor() {
        return subSloganColor;
    }

    public float getSubSloganSize() {
        return subSloganSize;
    }

    public int getSubSloganMarginTop() {
        return subSloganMarginTop;
    }

    /**
     * The int is widened into the float field as is, with no density conversion unlike the
     * default.
     */
    public SettingsBuilder setSloganSize(int sloganSize) {
        this.sloganSize = sloganSize;
        return this;
    }

    public SettingsBuilder setAppNameSize(int appNameSize) {
        this.appNameSize = appNameSize;
        return this;
    }

    public float getAppNameSize() {
        return appNameSize;
    }

    public float getSloganSize() {
        return sloganSize;
    }

    /**
     * Same rule as setSloganSize: the value is stored unconverted.
     */
    public SettingsBuilder setSubSloganSize(int subSloganSize) {
        this.subSloganSize = subSloganSize;
        return this;
    }

    public SettingsBuilder setSubSloganColor(@ColorInt int subSloganColor) {
        this.subSloganColor = subSloganColor;
        return this;
    }

    public SettingsBuilder setAppNameColor(@ColorInt int appNameColor) {
        this.appNameColor = appNameColor;
        return this;
    }

    @ColorInt
    public int getAppNameColor() {
        return appNameColor;
    }

    public SettingsBuilder setSlogan(CharSequence slogan) {
        this.slogan = slogan;
        return this;
    }

    public CharSequence getSlogan() {
        return slogan;
    }

    public SettingsBuilder setSloganColor(@ColorInt int sloganColor) {
        this.sloganColor = sloganColor;
        return this;
    }

    @ColorInt
    public int getSloganColor() {
        return sloganColor;
    }

    /**
     * Stored as given; the default came through DensityUtil.convertDimension.
     */
    public SettingsBuilder setSloganMarginTop(int sloganMarginTop) {
        this.sloganMarginTop = sloganMarginTop;
        return this;
    }

    public int getSloganMarginTop() {
        return sloganMarginTop;
    }

    public SettingsBuilder setSubSloganMarginTop(int subSloganMarginTop) {
        this.subSloganMarginTop = subSloganMarginTop;
        return this;
    }

    /**
     * appName has no default, so getAppName returns null until this is called.
     */
    public SettingsBuilder setAppName(CharSequence appName) {
        this.appName = appName;
        return this;
    }

    public CharSequence getAppName() {
        return appName;
    }

    public SettingsBuilder setCompany(String company) {
        this.company = company;
        return this;
    }

    public String getCompany() {
        return company;
    }

    public SettingsBuilder setCopyright(String copyright) {
        this.copyright = copyright;
        return this;
    }

    public String getCopyright() {
        return copyright;
    }

    /**
     * Returns false for a null or empty key, a key never set, or a key mapped to null; otherwise
     * it returns the stored value. Example: after setChecked("a", true), getChecked("a") is true
     * and getChecked("b") is false.
     */
    public boolean getChecked(String keyTag) {
        if (TextUtils.isEmpty(keyTag)) {
            return false;
        }
        if (mSwitchButtonCheckedMap != null && !mSwitchButtonCheckedMap.isEmpty()
                && mSwitchButtonCheckedMap.containsKey(keyTag)) {
            // Checked first because unboxing a null Boolean in the return below would throw
            // NullPointerException; setChecked cannot store null, but the public map can.
            if (mSwitchButtonCheckedMap.get(keyTag) == null) {
                return false;
            }
            return mSwitchButtonCheckedMap.get(keyTag);
        }
        return false;
    }

    /**
     * Null or empty keys are ignored, so such a switch always reads back false; a repeated key
     * overwrites the earlier value.
     */
    public void setChecked(String keyTag, boolean value) {
        if (TextUtils.isEmpty(keyTag)) {
            return;
        }
        mSwitchButtonCheckedMap.put(keyTag, value);
    }
}
