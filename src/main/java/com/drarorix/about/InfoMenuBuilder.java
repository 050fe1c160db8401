/*
 * Holds the single, process-wide list of menu items for the app-info page, plus one refresh
 * callback. Items are added, removed and looked up by position or by tag. setItems rebuilds the
 * list from the enabled built-in entries followed by the caller's entries. The registered
 * MenuRefreshListener runs only when notifyRefresh is called, so callers change the list first and
 * notify afterwards.
 */
package com.drarorix.about;

import com.drarorix.about.bean.InfoItem;

import java.util.ArrayList;

public class InfoMenuBuilder {

    /**
     * getItems returns this object itself, so outside changes to that list change the menu.
     */
    private ArrayList<InfoItem> items = new ArrayList<>();
    private static volatile InfoMenuBuilder instance = null;
    private MenuRefreshListener refreshListener;

    private InfoMenuBuilder() {
    }

    public static InfoMenuBuilder getInstance() {
        if (instance == null) {
            synchronized (InfoMenuBuilder.class) {
                if (instance == null) {
                    instance = new InfoMenuBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * Appends up to four built-in entries in fixed order: email, permission, notification, ad
     * settings; each is skipped when its disable flag is set. The flags are read through
     * getInstance(null), which creates the settings singleton without a context if none exists
     * yet. The list is not cleared here, so a second call duplicates entries.
     */
    public void addDefaultItems() {
        if (!SettingsBuilder.getInstance(null).isDisableEmail()) {
            InfoItem emailItem = new InfoItem("email", "邮箱", "",
                    "support@company.example", false, false);
            items.add(emailItem);
        }
        if (!SettingsBuilder.getInstance(null).isDisablePermission()) {
            InfoItem permissionItem = new InfoItem("permission", "权限设置", "",
                    "", true, true);
            items.add(permissionItem);
        }
        if (!SettingsBuilder.getInstance(null).isDisableNotification()) {
            InfoItem notificationItem = new InfoItem("notification", "消息提醒开关", "",
                    "", true, true).setDesc("打开手机通知权限").setShowRightArrow(true);
            items.add(notificationItem);
        }
        if (!SettingsBuilder.getInstance(null).isDisableAdSettings()) {
            InfoItem adSettingsItem = new InfoItem("adSettings", "程序化广告推荐")
                    .setDesc("关闭后，将不再推送定向广告内容，仅展示普遍投放的广告内容。")
                    .setShowSwitchButton(true)
                    .setSupportClick(true);
            items.add(adSettingsItem);
        }
    }

    public void removeItem(int index) {
        if (items != null) {
            items.remove(index);
        }
    }

    public void addItem(int index, InfoItem infoItem) {
        if (items != null) {
            items.add(index, infoItem);
        }
    }

    public void setRefreshListener(MenuRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void addItem(InfoItem infoItem) {
        if (items != null) {
            items.add(infoItem);
        }
    }

    public void removeItemByTag(Object tag) {
        if (items == null) {
            return;
        }
        // Only the first match is removed; returning right after remove keeps the for-each loop
        // from going on and throwing ConcurrentModificationException.
        if (tag != null) {
            for (InfoItem infoItem : items) {
                if (tag == infoItem.getTag()) {
                    items.remove(infoItem);
                    return;
                }
            }
        }
    }

    /**
     * A null argument throws NullPointerException only after the list has been cleared and the
     * defaults re-added.
     */
    public void setItems(ArrayList<InfoItem> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        addDefaultItems();
        this.items.addAll(items);
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0..size-1 instead of returning null.
     */
    public InfoItem getItem(int index) {
        return items != null ? items.get(index) : null;
    }

    /**
     * Returns the first item whose tag is the very same object, or null for a null tag or no
     * match.
     */
    public InfoItem getItemByTag(Object tag) {
        if (items == null) {
            return null;
        }
        if (tag != null) {
            for (InfoItem infoItem : items) {
                if (tag == infoItem.getTag()) {
                    return infoItem;
                }
            }
        }
        return null;
    }

    public ArrayList<InfoItem> getItems() {
        return items;
    }

    public void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Lets the singleton stop holding the callback; notifyRefresh does nothing until a new one is
     * set.
     */
    public void clearRefreshListener() {
        this.refreshListener = null;
    }

}
