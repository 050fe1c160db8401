/*
 * One row of a map layer menu. bindLayer shows a LayerEntity's name, optional count and open
 * state. It tints the switch frame with the layer's color when the layer is open and a dark color
 * when it is closed. Toggling the checkbox, or tapping the row (which forwards to the checkbox),
 * writes the new state into the entity through onSwitchChanged and posts a layer-change event.
 * onResult rebinds the row when a LayerEntity arrives through ResultCallback.
 */
package com.melvetro.scompass.map.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.map.Logger;
import app.location.callback.ResultCallback;
import app.util.ResourceUtil;

import com.melvetro.scompass.R;
import com.melvetro.scompass.map.entity.LayerEntity;
import com.melvetro.scompass.map.event.EventMapLayerChange;

public class MapMenuItemView extends LinearLayout implements View.OnClickListener, ResultCallback<LayerEntity> {

    @BindView(R.id.cb_switch)
    public CheckBox cbSwitch;
    @BindView(R.id.fl_switch)
    public FrameLayout flSwitch;
    @BindView(R.id.tv_menu_count)
    public TextView tvMenuCount;
    @BindView(R.id.tv_menu_name)
    public TextView tvMenuName;

    public MapMenuItemView(Context context) {
        this(context, null);
    }

    public MapMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_map_menu_item, this);
        ButterKnife.bind(this, this);
    }


    public MapMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public void bindLayer(final LayerEntity entity) {
        // Set on every bind; it is the same row listener each time.
        setOnClickListener(this);
        // The entity's color carries a "0x" prefix, which is swapped for "#" so Color.parseColor
        // accepts it; for example, "0x3F8CFF" becomes "#3F8CFF". A string that parseColor cannot
        // read throws.
        final int color = Color.parseColor(entity.getColor().replace("0x", "#"));
        tvMenuName.setText(entity.getName());
        // A null count hides the badge, while a count of zero still shows "0".
        if (entity.getCount() != null) {
            tvMenuCount.setText(String.valueOf(entity.getCount()));
            tvMenuCount.setVisibility(VISIBLE);
        } else {
            tvMenuCount.setVisibility(GONE);
        }

        // The previous bind's listener is dropped first, so setting the state reports no layer
        // change and writes nothing onto the previous layer.
        cbSwitch.setOnCheckedChangeListener(null);
        cbSwitch.setChecked(entity.getOpen());
        // The frame's tint is set to match the restored state, because no listener runs for it.
        flSwitch.setBackgroundColor(entity.getOpen() ? color : ResourceUtil.getColor(R.color.color_like_black));
        // The new listener captures this entity and color, so later toggles affect only the layer
        // bound last.
        cbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onSwitchChanged(entity, color, buttonView, isChecked);
            }
        });
    }

    /**
     * Writes the new state onto the entity itself, then passes an EventMapLayerChange for it to
     * Logger.post.
     */
    public void onSwitchChanged(final LayerEntity entity, int color, CompoundButton buttonView, boolean isChecked) {
        entity.setOpen(isChecked);
        flSwitch.setBackgroundColor(!isChecked ? ResourceUtil.getColor(R.color.color_like_black) : color);
        Logger.post(new EventMapLayerChange(entity));
    }

    @Override
    public void onResult(LayerEntity entity) {
        bindLayer(entity);
    }

    @Override
    public void onClick(View v) {
        // performClick toggles the checkbox, which fires the listener set in bindLayer, so row
        // taps and checkbox taps take the same path.
        cbSwitch.performClick();
    }
}
