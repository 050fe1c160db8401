/*
 * Binds InfoItem rows into adapter_menu_item views for the about screen's menu list. Each bind
 * sets title and value and picks which of label, description, value, arrow, switch and divider to
 * show. It also restores a switch's state from AppInfoPrefs and attaches a MenuItemClickListener
 * only to items that support clicks. The list is held by reference, so outside changes show after
 * notifyDataSetChanged, which ActivityRefreshListener calls.
 */
package com.drarorix.about.view;

import androidx.annotation.NonNull;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarorix.about.R;
import com.drarorix.about.SettingsBuilder;
import com.drarorix.about.bean.InfoItem;
import com.drarorix.about.util.AppInfoPrefs;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;

public class InfoItemAdapter extends RecyclerView.Adapter {

    private ArrayList<InfoItem> items;

    public InfoItemAdapter(ArrayList<InfoItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so a RecyclerView with this adapter shows nothing
        // instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        if ((items != null) && (items.size() > 0)) {
            final InfoItem item = items.get(position);
            if (item != null) {
                viewHolder.title.setText(item.getName());
                viewHolder.extra.setText(item.getValue());
                if (!TextUtils.isEmpty(item.getLabel())) {
                    viewHolder.label.setText(item.getLabel());
                    viewHolder.label.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.label.setVisibility(View.GONE);
                }
                if (item.isShowRightArrow()) {
                    viewHolder.arrow.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.arrow.setVisibility(View.GONE);
                }
                if (viewHolder.divider != null) {
                    // The last row hides its divider so the list ends without a trailing line;
                    // with 4 items, only position 3 hides it.
                    if (position == (items.size() - 1)) {
                        viewHolder.divider.setVisibility(View.GONE);
                    } else {
                        viewHolder.divider.setVisibility(View.VISIBLE);
                    }
                }
                // A description takes precedence: it hides the label and value even if they were
                // set above. Without one, the value is shown only when non-empty.
                if (!TextUtils.isEmpty(item.getDesc())) {
                    viewHolder.desc.setText(item.getDesc());
                    viewHolder.desc.setVisibility(View.VISIBLE);
                    viewHolder.label.setVisibility(View.GONE);
                    viewHolder.extra.setVisibility(View.GONE);
                } else {
                    viewHolder.desc.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(item.getValue())) {
                        viewHolder.extra.setVisibility(View.VISIBLE);
                    }
                }
                if (item.isShowSwitchButton()) {
                    // A resource id of 0 means none is configured, so the switch keeps its default
                    // background.
                    if (SettingsBuilder.getInstance(null).getSwitchButtonBackgroundDrawableResId() != 0) {
                        viewHolder.switchButton.setBackColorRes(SettingsBuilder.getInstance(null).getSwitchButtonBackgroundDrawableResId());
                    }
                    viewHolder.switchButton.setVisibility(View.VISIBLE);
                    if (item.getTag() instanceof String) {
                        // The item's String tag is the preference key, and a key that was never
                        // written reads as checked; MenuItemClickListener writes the "adSettings"
                        // key when that row is clicked.
                        boolean checked = AppInfoPrefs.getInstance().getBoolean((String) item.getTag(), true);
                        viewHolder.switchButton.setChecked(checked);
                    }
                } else {
                    viewHolder.switchButton.setVisibility(View.GONE);
                }
                // Rows are recycled, so both branches reset the background and click handler;
                // clearing the listener stops a reused row from firing a previous item's click.
                if (item.isSupportClick()) {
                    viewHolder.itemLayout.setBackgroundResource(R.drawable.appinfo_bg_solid_click);
                    // The position captured here is the one later passed to AppInfoManager's menu
                    // listener.
                    viewHolder.itemLayout.setOnClickListener(new MenuItemClickListener(this, item, viewHolder, position));
                } else {
                    viewHolder.itemLayout.setBackgroundColor(Color.WHITE);
                    viewHolder.itemLayout.setOnClickListener(null);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_menu_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Child views are looked up once per inflated row; divider is the only one the binding checks
     * for null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView desc;
        private TextView label;
        private TextView extra;
        private View itemLayout;
        private ImageView arrow;
        private SwitchButton switchButton;
        private View divider;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
            label = itemView.findViewById(R.id.iv_label);
            extra = itemView.findViewById(R.id.tv_extra);
            itemLayout = itemView.findViewById(R.id.layout_menu_item);
            arrow = itemView.findViewById(R.id.iv_arrow);
            switchButton = itemView.findViewById(R.id.sb_switch);
            divider = itemView.findViewById(R.id.v_hline);
        }

        SwitchButton getSwitchButton() {
            return switchButton;
        }

    }

}
