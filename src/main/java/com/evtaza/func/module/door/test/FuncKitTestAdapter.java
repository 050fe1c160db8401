/*
 * Binds FuncKitTestItem rows for a list, showing each as a title and a value text view from
 * func_kit_item_test. Every view type uses the same layout.
 */
package com.evtaza.func.module.door.test;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtaza.func.R;
import com.evtaza.func.base.recyclerview.BaseRecyclerAdapter;
import com.evtaza.func.base.recyclerview.BaseViewBinder;
import com.evtaza.func.utils.CheckUtils;
import com.evtaza.func.utils.FuncKitViewUtil;

public class FuncKitTestAdapter extends BaseRecyclerAdapter<BaseViewBinder<FuncKitTestItem>, FuncKitTestItem> {

    public FuncKitTestAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int provideLayoutRes(int viewType) {
        return R.layout.func_kit_item_test;
    }

    @Override
    public BaseViewBinder<FuncKitTestItem> createViewHolder(View itemView, int viewType) {

        // Each holder is an anonymous BaseViewBinder with its own two TextView references. They
        // are looked up in onViewInitialized and read by bind.
        return new BaseViewBinder<FuncKitTestItem>(itemView) {

            private TextView mTvTitle;
            private TextView mTvValue;

            @Override
            public void bind(FuncKitTestItem funcKitTestItem) {

                // Items rejected by CheckUtils.checkBean return before any text is set.
                if (!CheckUtils.checkBean(funcKitTestItem)) {
                    return;
                }

                FuncKitViewUtil.setText(mTvTitle, funcKitTestItem.getTitle());
                FuncKitViewUtil.setText(mTvValue,  funcKitTestItem.getValue());

            }

            @Override
            public void onViewClick(View view, FuncKitTestItem item) {

            }

            @Override
            public void onViewInitialized() {
                mTvTitle = getView(R.id.func_kit_tv_title);
                mTvValue = getView(R.id.func_kit_tv_value);
            }
        };
    }
}
