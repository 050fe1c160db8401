/*
 * Handles a click on a menu row. Three String tags get built-in behavior: "permission" opens this
 * app's details page in system settings, and "adSettings" flips the row's visible switch and
 * stores the new state. "notification" hands the stored context to NotificationSettings.open.
 * After that, whatever the tag, the click goes to AppInfoManager's menu listener when one is set.
 */
package com.drarorix.about.view;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.drarorix.about.AppInfoManager;
import com.drarorix.about.AppInfoMenuClickListener;
import com.drarorix.about.SettingsBuilder;
import com.drarorix.about.bean.InfoItem;
import com.drarorix.about.util.AppInfoPrefs;
import com.drarorix.about.util.NotificationSettings;

public class MenuItemClickListener implements View.OnClickListener {
    public final InfoItemAdapter adapter;
    public final InfoItem item;
    public final InfoItemAdapter.ViewHolder holder;
    public final int position;

    public MenuItemClickListener(InfoItemAdapter adapter, InfoItem item,
                                 InfoItemAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (item.getTag() instanceof CharSequence) {
            String tag = (String) item.getTag();
            if (!TextUtils.isEmpty(tag)) {
                if (TextUtils.equals(tag, "permission")) {
                    try {
                        Intent intent = new Intent();
                        // The context comes from SettingsBuilder and need not be an Activity, so
                        // NEW_TASK is required to start settings from it.
                        intent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", SettingsBuilder.getInstance(null).getPackageName(), null));
                        SettingsBuilder.getInstance(null).mContext.startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        intent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (SettingsBuilder.getInstance(null).mContext != null) {
                            SettingsBuilder.getInstance(null).mContext.startActivity(intent);
                        }
                    }
                } else if (TextUtils.equals(tag, "adSettings")) {
                    if (holder.getSwitchButton() != null) {
                        if (holder.getSwitchButton().getVisibility() == View.VISIBLE) {
                            // The switch is flipped first and its new state read back, so
                            // SettingsBuilder and the "adSettings" preference both get the value
                            // now shown; a hidden switch leaves everything unchanged.
                            holder.getSwitchButton().setChecked(!holder.getSwitchButton().isChecked());
                            SettingsBuilder.getInstance(null).setChecked("adSettings", holder.getSwitchButton().isChecked());
                            AppInfoPrefs.getInstance().putBoolean("adSettings", holder.getSwitchButton().isChecked());
                        }
                    }
                } else if (TextUtils.equals(tag, "notification")) {
                    NotificationSettings.open(SettingsBuilder.getInstance(null).mContext);
                }
            }
        }
        AppInfoMenuClickListener menuClickListener = AppInfoManager.mMenuClickListener;
        // Runs for every tag, including those handled above, and passes the bind-time position and
        // the raw tag.
        if (menuClickListener != null && v != null) {
            menuClickListener.onItemClicked(v.getContext(), position, item.getTag());
        }
    }
}
