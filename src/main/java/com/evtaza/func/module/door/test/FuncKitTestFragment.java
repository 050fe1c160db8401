/*
 * Shows the test items from FuncKitInstance in a vertical RecyclerView under a title bar whose
 * back button closes the screen. onInitializeView builds the list and its FuncKitTestAdapter, and
 * performDataRequest fills that adapter from FuncKitInstance.getTestItemList.
 */
package com.evtaza.func.module.door.test;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.func.FuncKitInstance;
import com.evtaza.func.R;
import com.evtaza.func.base.fragment.BaseFuncKitFragment;
import com.evtaza.func.base.titlebar.FuncKitTitleBar;

import java.util.List;

public class FuncKitTestFragment extends BaseFuncKitFragment {

    private RecyclerView mRcvTest;
    private FuncKitTestAdapter mAdapter;

    private void handleClick(int position) {
        if (position == FuncKitTitleBar.OnClickListener.LEFT) {
            finish();
        }
    }

    @Override
    public void onInitializeView(View view) {

        if (view == null) {
            return;
        }

        FuncKitTitleBar titleBar = view.findViewById(R.id.func_kit_title_bar);
        if (titleBar != null) {
            // INVISIBLE rather than GONE hides the right button but keeps its space in the bar.
            titleBar.setSidingIconVisibility(titleBar.getRightBtn(), View.INVISIBLE);
            titleBar.setOnClickListener(this::handleClick);
        }

        mRcvTest = view.findViewById(R.id.func_kit_rcv_test);

        // The layout manager and the adapter both need a Context, so they are created only when
        // the fragment has one.
        if (getContext() != null) {
            mRcvTest.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            mAdapter = new FuncKitTestAdapter(getContext());
            mRcvTest.setAdapter(mAdapter);
        }

    }


    @Override
    public int provideContentView() {
        return R.layout.func_kit_fragment_test;
    }

    @Override
    public void performDataRequest() {
        List<FuncKitTestItem> list = FuncKitInstance.getInstance().getTestItemList();
        // A null or empty list returns early, so the adapter keeps its previous contents and no
        // refresh is triggered.
        if (list == null || list.size() <= 0) {
            return;
        }

        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
    }
}
