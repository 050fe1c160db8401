/*
 * Bottom-sheet dialog that offers navigation to a given point in up to three external map apps.
 * showWithCoords stores the target latitude and longitude and shows the dialog. onCreateView hides
 * the entry of each app whose package is not installed and closes the dialog if no entry is left.
 * A tap on a visible entry builds that app's navigation URI from the stored coordinates and starts
 * it. Window styling is split between onActivityCreated and onStart, and the binding made in
 * onCreateView is released in onDestroyView.
 */
package com.melvetro.scompass.map;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.map.helper.UrlUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melvetro.scompass.R;

import java.math.BigDecimal;
import java.util.Locale;

public class GoHereDialog extends DialogFragment {

  /**
   * 底部对话框的动画样式
   */
  private static final int BOTTOM_DIALOG_STYLE = R.style.ios_bottom_dialog_anim;
  /**
   * 底部对话框的Gravity属性
   */
  private static final int BOTTOM_GRAVITY = Gravity.BOTTOM;
  /**
   * Base navigation URI for the GAODE_PACKAGE app; navigateGaodeMap appends the latitude, the
   * longitude and GAODE_DEV_PARAM to it, in that order.
   */
  private static final String NAVI_URI_PREFIX = "androidamap://navi?sourceApplication=手抓地图";
  private static final String DEV_PARAM = "&dev=";
  private static final String LAT_PARAM = "&lat=";
  private static final String LON_PARAM = "&lon=";
  /**
   * Evaluates to "&dev=0&t=4".
   */
  private static final String GAODE_DEV_PARAM = DEV_PARAM + 0 + "&t=4";

  @BindView(R.id.tv_GaoDeMap)
  public TextView tvGaoDeMap;
  @BindView(R.id.tv_BaiduMap)
  public TextView tvBaiduMap;
  @BindView(R.id.tv_TencentMap)
  public TextView tvTencentMap;

  /**
   * Holds the binding made in onCreateView; onDestroyView releases it, and unbinding the same
   * object twice throws IllegalStateException.
   */
  public Unbinder unbinder;

  /**
   * Set only by showWithCoords. If the dialog is shown through plain show() instead, both fields
   * stay null, every navigate call throws inside its try block, and a tap does nothing visible.
   */
  private BigDecimal lat;

  private BigDecimal lng;

  private static final String BAIDU_MAP = "com.baidu.BaiduMap";
  private static final String GAODE_PACKAGE = "com.autonavi.minimap";
  private static final String TENCENT_MAP = "com.tencent.map";

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Window window = getDialog().getWindow();
    // ColorDrawable(0) is fully transparent. The MATCH_PARENT height set here is later replaced by
    // WRAP_CONTENT in onStart, which runs after this callback.
    window.setBackgroundDrawable(new ColorDrawable(0));
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The feature is requested here, because the platform rejects requestFeature once the dialog
    // has content, and DialogFragment sets the returned view as content before onActivityCreated.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.dialog_go_here, container, false);
    unbinder =  ButterKnife.bind(this, view);

    // Each entry is visible only when UrlUtil.isPackageInstalled reports its package, so the check
    // below can read the result back from the three visibilities.
    tvGaoDeMap.setVisibility((UrlUtil.isPackageInstalled(getContext(), GAODE_PACKAGE) ? View.VISIBLE : View.GONE));
    tvBaiduMap.setVisibility((UrlUtil.isPackageInstalled(getContext(), BAIDU_MAP) ? View.VISIBLE : View.GONE));
    tvTencentMap.setVisibility((UrlUtil.isPackageInstalled(getContext(), TENCENT_MAP) ? View.VISIBLE : View.GONE));

    // When none of the three apps is installed, a toast is shown and dismiss() is called, but
    // the view is still returned.
    if (tvGaoDeMap.getVisibility() == View.GONE && tvBaiduMap.getVisibility() == View.GONE && tvTencentMap.getVisibility() == View.GONE) {
      Toast.makeText(getContext(), "当前没有检测到导航软件", Toast.LENGTH_SHORT).show();
      dismiss();
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the three text view fields once the view is gone; the next onCreateView makes a fresh
    // binding.
    unbinder.unbind();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Lets a touch outside the window or the back key dismiss the dialog.
    getDialog().setCanceledOnTouchOutside(true);
    getDialog().setCancelable(true);
    Window window = getDialog().getWindow();
    // Docks the window to the bottom edge at full width, with the height wrapping the content, and
    // plays the bottom dialog animation.
    window.setGravity(BOTTOM_GRAVITY);
    window.setWindowAnimations(BOTTOM_DIALOG_STYLE);
    WindowManager.LayoutParams attributes = window.getAttributes();
    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(attributes);
  }

  @OnClick({R.id.tv_GaoDeMap, R.id.tv_BaiduMap, R.id.tv_TencentMap})
  public void onViewClicked(View view) {
    // Dispatches on the tapped entry's id, passing the stored coordinates to the matching app; any
    // other id falls to default and does nothing.
    switch (view.getId()) {
      case R.id.tv_GaoDeMap:
        navigateGaodeMap(lat, lng);
        break;
      case R.id.tv_BaiduMap:
        navigateBaiduMap(lat, lng);
        break;
      case R.id.tv_TencentMap:
        navigateTencentMap(lat, lng);
        break;
      default:
        break;
    }
  }

  /**
   * 调用百度地图导航
   *  lat lng 经纬度
   */
  public void navigateBaiduMap(BigDecimal lat, BigDecimal lng) {
    try {
      Intent i = new Intent();
      // The coordinates reach format as strings, so Locale.CHINESE does not change them.
      // coord_type is fixed to gcj02. Unlike navigateGaodeMap, no package is set, so the intent is
      // resolved by its baidumap URI alone.
      i.setData(Uri.parse(String.format(Locale.CHINESE, "baidumap://map/navi?location=%s,%s&coord_type=%s", lat.toString(), lng.toString(), "gcj02")));
      // If no activity accepts the intent, startActivity throws ActivityNotFoundException, which
      // the catch below swallows.
      startActivity(i);
    } catch (Exception e) {
    }
  }

  /**
   * 调用高德地图导航
   * lat lng 经纬度
   */
  public void navigateGaodeMap(BigDecimal lat, BigDecimal lng) {
    try {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      // Pinning the package limits the intent to that one app; if the app is absent, startActivity
      // throws and the exception is swallowed.
      intent.setPackage(GAODE_PACKAGE);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      // Example: lat 39.9 and lng 116.4 give NAVI_URI_PREFIX + "&lat=39.9&lon=116.4&dev=0&t=4".
      String uri = NAVI_URI_PREFIX + LAT_PARAM + lat.toString() + LON_PARAM + lng.toString() + GAODE_DEV_PARAM;
      intent.setData(Uri.parse(uri));
      startActivity(intent);
    } catch (Exception e) {
    }
  }

  /**
   * 调用腾讯地图导航
   * lat lng 经纬度
   */
  public void navigateTencentMap(BigDecimal lat, BigDecimal lng) {
    try {
      // Requests a driving route from CurrentLocation to tocoord, which is written as "lat,lng";
      // for example 39.9 and 116.4 give tocoord=39.9,116.4.
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.CHINESE, "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=%s,%s&referer=YOUR_TENCENT_MAP_KEY", lat.toString(), lng.toString())));
      startActivity(i);
    } catch (Exception e) {
    }
  }

  public void showWithCoords(FragmentManager fragmentManager, String tag, BigDecimal lat, BigDecimal lng) {
    // The coordinates are stored before show() runs, so they are set before any click handler can
    // read them.
    this.lat = lat;
    this.lng = lng;
    // The fragment manager then adds the dialog, and the lifecycle callbacks above run.
    super.show(fragmentManager, tag);
  }
}
