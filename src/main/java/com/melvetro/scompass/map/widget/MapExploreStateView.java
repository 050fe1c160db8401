/*
 * Exploration bar with a state button plus photo and gallery buttons. The state button reads
 * ExploreManager's running state. When exploring is running, it opens ExploredActivity. Otherwise
 * it starts recording, resumes the manager, and only then calls the callback's start. Photo and
 * gallery taps only forward to the callback, so they do nothing when setExploreCallback was never
 * called.
 */
package com.melvetro.scompass.map.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.map.explore.ExploreManager;

import com.melvetro.scompass.R;
import com.melvetro.scompass.map.ExploredActivity;

public class MapExploreStateView extends LinearLayout {
    /**
     * Implemented by the host screen. start fires only after the manager has been told to record
     * and resume.
     */
    public interface ExploreCallback {
        void start();
        void onPhotoClick();
        void onGalleryClick();
    }

    @BindView(R.id.tv_state_btn)
    public TextView tv_state_btn;

    @BindView(R.id.tv_take_photo)
    public TextView tv_take_photo;

    @BindView(R.id.tv_take_gallery)
    public TextView tv_take_gallery;

    /**
     * Optional; every use checks it for null.
     */
    private ExploreCallback callback;

    public MapExploreStateView(Context context) {
        this(context, null);
    }

    public MapExploreStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(getContext(), R.layout.view_map_explore_state_custom_btn, this);
        // Must run after the inflate so the three bound ids exist.
        ButterKnife.bind(this, this);
        init();
    }

    public void init() {
    }

    public void setExploreCallback(ExploreCallback callback) {
        this.callback = callback;
    }

    @OnClick({R.id.tv_state_btn, R.id.tv_take_photo, R.id.tv_take_gallery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_state_btn:
                // The running check picks the branch, so one button both starts exploring and,
                // once exploring runs, opens the explore screen.
                if (ExploreManager.getInstance().isRunning()) {
                    // 运行中，打开勘察页面
                    ExploredActivity.launch(getContext());
                } else {
                    // 未运行，点击按钮，开始勘察
                    ExploreManager.getInstance().startRecording();
                    ExploreManager.getInstance().resume();
                    if (callback!=null){
                        callback.start();
                    }
                }
                init();
                break;
            case R.id.tv_take_photo:
                if (callback!=null){
                    callback.onPhotoClick();
                }
                break;
            case R.id.tv_take_gallery:
                if (callback!=null){
                    callback.onGalleryClick();
                }
                break;
        }
    }
}
