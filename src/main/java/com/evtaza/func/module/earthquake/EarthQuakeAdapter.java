/*
 * Binds EarthQuakeInfo entries to rows of func_kit_item_earth_quake, using one layout for every
 * view type. Rendering of each row is left to the EarthQuakeViewBinder created for each holder.
 */
package com.evtaza.func.module.earthquake;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.View;

import com.evtaza.func.R;
import com.evtaza.func.base.recyclerview.BaseRecyclerAdapter;

/**
 * 地震列表recyclerview adapter
 */

public class EarthQuakeAdapter extends BaseRecyclerAdapter<EarthQuakeViewBinder, EarthQuakeInfo> {

    public EarthQuakeAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int provideLayoutRes(int viewType) {
        return R.layout.func_kit_item_earth_quake;
    }

    @Override
    public EarthQuakeViewBinder createViewHolder(View itemView, int viewType) {
        return new EarthQuakeViewBinder(itemView);
    }
}
