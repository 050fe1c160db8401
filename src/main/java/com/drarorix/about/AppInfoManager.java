/*
 * Static entry point for an app-info page: it keeps shared callbacks and a debug flag in public
 * static fields, forwards each menu call to the InfoMenuBuilder singleton and returns the
 * SettingsBuilder singleton. Call getSettingsBuilder with a real context before initMenuList.
 * Otherwise the default items create the settings singleton with no context and no resource
 * defaults.
 */
package com.drarorix.about;

import android.content.Context;
import android.view.View;

import com.drarorix.about.activity.AppInfoActivity;
import com.drarorix.about.bean.InfoItem;

import java.util.ArrayList;

public class AppInfoManager {

    /**
     * Static, so one listener is shared by all pages and kept until replaced; pass null to drop
     * it.
     */
    public static AppInfoMenuClickListener mMenuClickListener;

    // logo按钮点击监听
    public static View.OnClickListener mLogoClickListener;

    /**
     * Public, so it can also be written directly without setDebug.
     */
    public static boolean DEBUG;

    /**
     * Debug状态设置
     */
    public static void setDebug(boolean isDebug) {
        DEBUG = isDebug;
    }

    /**
     * 设置菜单列表点击监听
     */
    public static void setMenuClickListener(AppInfoMenuClickListener clickListener) {
        mMenuClickListener = clickListener;
    }

    /**
     * 设置listener，监听Logo点击
     */
    public static void setLogoClickListener(View.OnClickListener listener) {
        mLogoClickListener = listener;
    }


    // ----------- InfoMenuBuilder start --------------

    /**
     * 显示AppInfo界面
     */
    public static void enterAppInfoPage(Context context) {
        AppInfoActivity.start(context);
    }

    private static InfoMenuBuilder getMenuBuilder() {
        return InfoMenuBuilder.getInstance();
    }

    /**
     * 添加单条菜单信息
     */
    public static void addMenuItem(InfoItem item) {
        getMenuBuilder().addItem(item);
    }

    /**
     * 添加单条菜单信息到指定位置
     */
    public static void addMenuItem(int index, InfoItem item) {
        getMenuBuilder().addItem(index, item);
    }

    /**
     * 删除指定位置的菜单
     */
    public static void deleteMenuItem(int index) {
        // The index must be in range, or ArrayList.remove throws IndexOutOfBoundsException.
        getMenuBuilder().removeItem(index);
    }

    /**
     * 删除指定Tag的菜单
     */
    public static void deleteMenuItem(Object tag) {
        // Matches by identity (==), so pass the same object the item's getTag returns; a null tag
        // removes nothing.
        getMenuBuilder().removeItemByTag(tag);
    }

    /**
     * Does nothing unless a MenuRefreshListener is registered; adding or removing items never
     * calls it.
     */
    public static void refreshMenuList() {
        getMenuBuilder().notifyRefresh();
    }

    /**
     * 根据position获取该菜单
     */
    public static InfoItem getMenuItem(int index) {
        return getMenuBuilder().getItem(index);
    }

    public static InfoItem getMenuItem(Object tag) {
        return getMenuBuilder().getItemByTag(tag);
    }

    public static ArrayList<InfoItem> getMenuList() {
        return getMenuBuilder().getItems();
    }

    /**
     * 初始化AppInfo页菜单的列表数据
     */
    public static void initMenuList(ArrayList<InfoItem> list) {
        // Clears the list, re-adds the enabled default items and then appends list, so list must
        // be non-null.
        getMenuBuilder().setItems(list);
    }
    // ----------- InfoMenuBuilder end --------------

    /**
     * 获取AppInfo页的配置设置器
     */
    public static SettingsBuilder getSettingsBuilder(Context context) {
        // Only the first call's context is used.
        return SettingsBuilder.getInstance(context);
    }

}
