/*
 * Base fragment that inflates a subclass layout, owns one lazily created loading dialog, reports
 * page start and end to MobclickAgent, and forwards runnables to a BaseActivity host. The
 * lifecycle calls subclass hooks in a fixed order: onCreate passes non-null arguments to
 * readArguments, then onCreateView inflates getLayoutId, calls initView with the root, then
 * initData, and pads the status_bar view. showLoading, dismissLoading and onDestroyView share the
 * same dialog, so it is closed when the view goes away.
 */
package app.compass.params;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.StatusBarUtil;
import app.compass.widget.dialog.LoadingDialog;
import app.fragment.BaseFragment;

import com.melvetro.scompass.R;
import com.melvetro.scompass.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseLoadingFragment extends BaseFragment {
    /**
     * Created on the first showLoading call and reused afterwards; null until then, which
     * dismissLoading and onDestroyView both check for.
     */
    private LoadingDialog loadingDialog;

    /**
     * for {@link BaseActivity#removeRunnable(Runnable)}
     *
     * @param runnable runnable
     */
    public void removeCallback(Runnable runnable) {
        // Only a BaseActivity host has the handler, so with no host or another activity type the
        // runnable is silently dropped; postCallback and postCallbackDelayed use the same guard.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).removeRunnable(runnable);
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), "加载中...");
        }
        // Returning here stops repeated calls from showing the dialog twice; the cancelable flag
        // lets the back key close it.
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            readArguments(bundle);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        initData();
        StatusBarUtil.applyStatusBarPadding(view.findViewById(R.id.status_bar));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The simple class name is the page key, so each subclass reports under its own name, for
        // example WebViewFragment; onResume starts the same key.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    public void readArguments(@NonNull Bundle bundle) {

    }

    public void dismissLoading() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void initView(View view) {

    }

    public void initData() {

    }

    /**
     * for {@link BaseActivity#handlerPost(Runnable)}
     *
     * @param runnable runnable
     */
    public void postCallback(Runnable runnable) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).handlerPost(runnable);
        }
    }

    /**
     * for {@link BaseActivity#handlerPostDelayed(Runnable, long)}
     *
     * @param runnable    runnable
     * @param duringMills delay millis
     */
    public void postCallbackDelayed(Runnable runnable, long duringMills) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).handlerPostDelayed(runnable, duringMills);
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    public void adjustHeightToStatusBar(View view) {
        // The view must already have layout params, so it has to be inflated into or attached to a
        // parent first.
        ViewGroup.LayoutParams p = view.getLayoutParams();
        p.height = StatusBarUtil.getStatusBarHeight(getActivity());
        view.setLayoutParams(p);
    }

    public boolean isViewAlive() {
        // True only while added and neither detached nor being removed, so late callbacks can
        // check it before touching views.
        return isAdded() && !this.isDetached() && !this.isRemoving();
    }

}
