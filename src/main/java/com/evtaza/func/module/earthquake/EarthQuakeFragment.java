/*
 * Lists earthquakes for a latitude and longitude, with loading, error and list states and
 * title-bar actions for back, share and a tips page. onHandleArguments reads the arguments that
 * newInstance or start put in the bundle. onInitializeView finds the views and then observes
 * EarthQuakeViewModel's LiveData. performDataRequest or the retry button then calls fetchData.
 * Each Resource the view model posts goes through handleResource, which decides which area is
 * visible; on success it also fills the adapter and stores the response url that gotoTips prefers.
 */
package com.evtaza.func.module.earthquake;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.func.FunctionKit;
import com.evtaza.func.R;
import com.evtaza.func.base.activity.FragmentContainerFuncKitActivity;
import com.evtaza.func.base.activity.FuncKitBundleBuilder;
import com.evtaza.func.base.fragment.BaseFuncKitFragment;
import com.evtaza.func.base.fragment.FuncKitWebViewFragment;
import com.evtaza.func.base.titlebar.FuncKitTitleBar;
import com.evtaza.func.base.viewmodel.Resource;
import com.evtaza.func.utils.CheckUtils;
import com.evtaza.func.utils.FuncKitBitmapUtils;
import com.evtaza.func.utils.FuncKitDeviceUtil;
import com.evtaza.func.utils.FuncKitViewUtil;

/**
 * 地震信息fragment
 */

public class EarthQuakeFragment extends BaseFuncKitFragment {

    /**
     * Bundle keys shared by newInstance, both start overloads and onHandleArguments; all four must
     * use the same strings.
     */
    private static final String LAT = "lat";
    private static final String LON = "lon";
    private static final String SHOW_BACK = "showBack";
    private static final String SHOW_SHARE = "showShare";

    private String mLat;
    private String mLon;
    private View mRootView;
    /**
     * Tips link from the last successful response. gotoTips tries it before the global
     * FunctionKit.getEarthQuakeTips value.
     */
    private String mEarthQuakeUrl;
    private boolean mShowBack;
    private boolean mShowShare;

    public FuncKitTitleBar mTitleBar;
    private View mTopDividerView;
    private RecyclerView mRcvEarthQuake;
    private View mLoadingView;
    private View mErrorView;

    private EarthQuakeAdapter mAdapter;

    private EarthQuakeViewModel mViewModel;

    private void handleResource(Resource<EarthQuake> resource) {

        // Loading is hidden first, so every outcome starts with the spinner off; only a LOADING
        // status turns it back on. A null resource is shown as an error.
        dismissLoadingView();

        if (resource == null) {
            showErrorView();
            return;
        }

        switch (resource.getStatus()) {
            case LOADING: {
                showLoadingView();
                break;
            }
            case SUCCESS: {
                showContainerView();
                handleData(resource.getData());
                break;
            }
            case ERROR: {
                showErrorView();
                break;
            }
            default:
                break;
        }

    }

    private void dismissLoadingView() {
        FuncKitViewUtil.setVisibility(View.GONE, mLoadingView);
    }


    private void fetchData() {
        if (mViewModel != null) {
            mViewModel.fetchData(mLat, mLon);
        }
    }

    private void gotoTips() {
        if (!TextUtils.isEmpty(mEarthQuakeUrl)) {
            FuncKitWebViewFragment.start("", mEarthQuakeUrl, false);
        } else if (!TextUtils.isEmpty(FunctionKit.getEarthQuakeTips())) {
            FuncKitWebViewFragment.start("", FunctionKit.getEarthQuakeTips(), false);
        }
    }

    private void handleData(EarthQuake earthQuake) {

        // A response that fails CheckUtils.checkBean switches to the error view, replacing the
        // list area that handleResource has just shown.
        if (!CheckUtils.checkBean(earthQuake)) {
            showErrorView();
            return;
        }

        if (mAdapter != null) {
            mAdapter.setData(earthQuake.getEarthQuakeList());
            mAdapter.notifyDataSetChanged();
        }

        if (mTitleBar != null) {
            // An empty response url hides the tips button, replacing the state set in
            // onInitializeView. The url is stored only when the title bar exists.
            mTitleBar.setSidingIconVisibility(mTitleBar.getSecondRight(), TextUtils.isEmpty(earthQuake.getEarthQuakeUrl()) ? View.GONE : View.VISIBLE);
            mEarthQuakeUrl = earthQuake.getEarthQuakeUrl();
        }

    }

    private void hideContainerView() {
        FuncKitViewUtil.setVisibility(View.GONE, mRcvEarthQuake, mTopDividerView);
    }

    private void hideErrorView() {
        FuncKitViewUtil.setVisibility(View.GONE, mErrorView);
    }

    private void initViewModel() {

        // NewInstanceFactory builds the view model through its no-argument constructor. Scoping it
        // to this fragment keeps the same instance across configuration changes.
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(EarthQuakeViewModel.class);

        // The fragment is the lifecycle owner, so updates stop once it is destroyed. This runs at
        // the end of onInitializeView, so every view that handleResource touches has already been
        // looked up.
        mViewModel.getLiveData().observe(this, this::handleResource);
    }

    /**
     * Builds a fragment to embed elsewhere, whereas start launches it in
     * FragmentContainerFuncKitActivity. Both write the same four keys.
     */
    public static EarthQuakeFragment newInstance(String lat, String lon, boolean showBack, boolean showShare) {

        Bundle bundle = FuncKitBundleBuilder
                .create()
                .put(LAT, lat)
                .put(LON, lon)
                .put(SHOW_BACK, showBack)
                .put(SHOW_SHARE, showShare)
                .build();

        EarthQuakeFragment earthQuakeFragment = new EarthQuakeFragment();
        earthQuakeFragment.setArguments(bundle);
        return earthQuakeFragment;
    }

    private void share() {

        View leftBtn = null;
        View share = null;
        if (mTitleBar != null) {
            leftBtn = mTitleBar.getLeftBtn();
            share = mTitleBar.getRightBtn();
        }
        // Each button's own visibility is saved before it is hidden and restored afterwards. For
        // example, a back button made INVISIBLE by mShowBack is still INVISIBLE after the capture.
        int showBack = View.VISIBLE;
        int showShare = View.VISIBLE;

        if (leftBtn != null) {
            showBack = leftBtn.getVisibility();
            leftBtn.setVisibility(View.GONE);
        }

        if (share != null) {
            showShare = share.getVisibility();
            share.setVisibility(View.GONE);
        }

        // The capture runs while both buttons are GONE, so the shared image shows neither. A null
        // bitmap skips sharing, but the buttons are still restored.
        Bitmap shotBitmap = FuncKitBitmapUtils.getBitmapByView(mRootView);

        if (leftBtn != null) {
            leftBtn.setVisibility(showBack);
        }
        if (share != null) {
            share.setVisibility(showShare);
        }

        if (shotBitmap != null) {
            FunctionKit.onShare(shotBitmap);
        }

    }

    /**
     * Each show method makes its own area visible and hides the other two. showErrorView and
     * showLoadingView do nothing at all when their view was not found.
     */
    private void showContainerView() {
        FuncKitViewUtil.setVisibility(View.VISIBLE, mRcvEarthQuake, mTopDividerView);
        hideErrorView();
        dismissLoadingView();
    }

    private void showErrorView() {
        if (mErrorView != null){
            FuncKitViewUtil.setVisibility(View.VISIBLE, mErrorView);
            dismissLoadingView();
            hideContainerView();
        }
    }

    private void showLoadingView() {
        if (mLoadingView != null){
            FuncKitViewUtil.setVisibility(View.VISIBLE,mLoadingView);
            hideErrorView();
            hideContainerView();
        }
    }

    /**
     * Launches inside FragmentContainerFuncKitActivity using FunctionKit's context, with only the
     * coordinates in the bundle.
     */
    public static void start(String lat, String lon) {

        Bundle bundle = FuncKitBundleBuilder
                .create()
                .put(LAT, lat)
                .put(LON, lon)
                .build();

        FragmentContainerFuncKitActivity.start(FunctionKit.getContext(), EarthQuakeFragment.class, bundle);
    }

    public static void start(String lat, String lon, boolean showBack, boolean showShare) {

        Bundle bundle = FuncKitBundleBuilder
                .create()
                .put(LAT, lat)
                .put(LON, lon)
                .put(SHOW_BACK, showBack)
                .put(SHOW_SHARE, showShare)
                .build();

        FragmentContainerFuncKitActivity.start(FunctionKit.getContext(), EarthQuakeFragment.class, bundle);

    }

    @Override
    public void onDestroy() {
        // Clears FunctionKit's share callback when this screen is destroyed.
        FunctionKit.clearShareCallback();
        super.onDestroy();
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        mLat = arguments.getString(LAT);
        mLon = arguments.getString(LON);
        // Missing flags default to true, so start(lat, lon), which omits them, shows both buttons.
        mShowBack = arguments.getBoolean(SHOW_BACK, true);
        mShowShare = arguments.getBoolean(SHOW_SHARE, true);
    }

    @Override
    public void onInitializeView(View view) {

        mRootView = view.findViewById(R.id.root_view);

        mTitleBar = view.findViewById(R.id.func_kit_title_bar);
        if (mTitleBar != null) {

            mTitleBar.setOnClickListener(new FuncKitTitleBar.OnClickListener() {
                @Override
                public void onClick(int position) {
                    if (position == FuncKitTitleBar.OnClickListener.LEFT) {
                        finish();
                    } else if (position == FuncKitTitleBar.OnClickListener.RIGHT) {
                        share();
                    } else if (position == FuncKitTitleBar.OnClickListener.RIGHT_SECOND) {
                        gotoTips();
                    }
                }
            });

            // At first the tips button depends only on the global tips link; handleData later sets
            // it from the response url.
            mTitleBar.setSidingIconVisibility(mTitleBar.getSecondRight(), TextUtils.isEmpty(FunctionKit.getEarthQuakeTips()) ? View.GONE : View.VISIBLE);
            // A hidden back button is INVISIBLE, so the title keeps its position. A hidden share
            // button is GONE and frees its space.
            mTitleBar.setSidingIconVisibility(mTitleBar.getLeftBtn(), mShowBack ? View.VISIBLE : View.INVISIBLE);
            mTitleBar.setSidingIconVisibility(mTitleBar.getRightBtn(), mShowShare ? View.VISIBLE : View.GONE);

            // With share GONE, the tips button sits at the right edge, so it gets 15dp of padding
            // on each side, converted to pixels by dp2Px.
            if (!mShowShare && mTitleBar.getSecondRight() != null) {
                mTitleBar.getSecondRight().setPadding(FuncKitDeviceUtil.dp2Px(15), 0, FuncKitDeviceUtil.dp2Px(15), 0);
            }

        }

        mTopDividerView = view.findViewById(R.id.func_kit_top_divider);
        mRcvEarthQuake = view.findViewById(R.id.func_kit_rcv_earth_quake_list);
        if (getContext() != null) {
            mRcvEarthQuake.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            mAdapter = new EarthQuakeAdapter(getContext());
            mRcvEarthQuake.setAdapter(mAdapter);
        }

        mLoadingView = view.findViewById(R.id.func_kit_loading);
        mErrorView = view.findViewById(R.id.func_kit_network_error);

        // The retry button on the error view repeats the request with the stored coordinates.
        FuncKitViewUtil.setOnClickListener(view.findViewById(R.id.func_kit_tv_network_error_btn), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fetchData();
            }
        });

        initViewModel();

    }

    @Override
    public void performDataRequest() {
        fetchData();
    }

    @Override
    public int provideContentView() {
        return R.layout.func_kit_fragment_earth_quake;
    }

}
