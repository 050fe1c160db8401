/*
 * Base fragment that, in onCreate, passes non-null arguments to onHandleArguments. Then
 * onCreateView inflates the subclass layout, calls onInitializeView and then performDataRequest,
 * and styles the status bar. Subclasses supply the layout id and override the empty hooks, and
 * they decide back handling and status text color through overridable queries.
 */
package com.evtaza.func.base.fragment;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evtaza.func.R;
import com.evtaza.func.utils.StatusBarUtils;

/**
 * Fragment基类
 */
public abstract class BaseFuncKitFragment extends Fragment {

    public void finish() {
        if (getActivity() != null) getActivity().finish();
    }

    public boolean canBackPressed() {
        return false;
    }

    public void performDataRequest() {
    }

    /**
     * True only while the fragment is attached to its host and is neither detached nor being
     * removed, which makes it a guard before touching views or the activity.
     */
    public boolean isUIActive() {
        return isAdded() && !isDetached() && !isRemoving();
    }

    public void onHandleArguments(@NonNull Bundle arguments) {
    }

    public void onBackPressed() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Runs before onCreateView, so fields set in onHandleArguments are ready when
        // onInitializeView runs.
        if (arguments != null) onHandleArguments(arguments);
    }

    /**
     * Passed to StatusBarUtils.setStatusBarDarkMode in onCreateView; override it to return false
     * to get the other text color.
     */
    public boolean isStatusDark() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(provideContentView(), container, false);
        onInitializeView(root);
        // Called after onInitializeView, so a request started here can use views found there.
        performDataRequest();
        if (root != null) {
            // 设置状态栏透明
            View statusBarView = root.findViewById(R.id.func_kit_status_bar);
            // The status bar view is looked up in the inflated layout, so a layout without that id
            // passes null here.
            StatusBarUtils.setStatusTranslucent(statusBarView);
            // 设置状态栏文字颜色
            StatusBarUtils.setStatusBarDarkMode(getActivity(), isStatusDark());
        }
        return root;
    }

    /**
     * 提供内容视图布局
     *
     * @return 布局文件id
     */
    public abstract int provideContentView();

    public void onInitializeView(View rootView) {
    }

}
