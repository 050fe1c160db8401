/*
 * Map style picker. Each of three tiles stands for one style key; a tap saves that key through
 * MapStyleUtil.saveMapStyle and closes the screen. viewByMapType pairs the same keys with the tile
 * views.
 */
package com.melvetro.scompass.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import app.map.helper.MapStyleUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvetro.scompass.R;
import com.melvetro.scompass.base.BaseActivity;

import java.util.HashMap;

public class MapChangerActivity extends BaseActivity {

  /**
   * Its keys match the strings saved in onViewClicked; for example, "amap_dark" maps to the
   * R.id.map_change_dark tile.
   */
  private HashMap<String, ViewGroup> viewByMapType = new HashMap<>();
  @BindView(R.id.gridView)
  public GridLayout gridView;

  private void initMapTypeViews() {
    setTitle("aaa");

    viewByMapType.put("amap_dark", findViewById(R.id.map_change_dark));
    viewByMapType.put("amap_satellite", findViewById(R.id.map_change_normal_sate));
    viewByMapType.put("amap", findViewById(R.id.map_change_flat));
  }

  public static void start(Context context) {
    Intent starter = new Intent(context, MapChangerActivity.class);
    context.startActivity(starter);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs the layout already in the window, or findRequiredView throws; here it follows
    // super.onCreate.
    ButterKnife.bind(this);
    initMapTypeViews();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void performDataRequest() {
  }

  @OnClick({R.id.map_change_normal_sate, R.id.map_change_dark, R.id.map_change_flat})
  public void onViewClicked(View view) {
    // Each case saves the key before finish(), so the style is stored even though the screen
    // closes at once. There is no default case, so other ids do nothing.
    switch (view.getId()) {
      case R.id.map_change_normal_sate:
        MapStyleUtil.saveMapStyle("amap_satellite");
        finish();
        break;
      case R.id.map_change_dark:
        MapStyleUtil.saveMapStyle("amap_dark");
        finish();
        break;
      case R.id.map_change_flat:
        MapStyleUtil.saveMapStyle("amap");
        finish();
        break;
    }
  }

  @Override
  public int provideContentView() {
    return R.layout.activity_map_changer;
  }

  @Override
  public void onViewInitialized() {
    findViewById(R.id.top_left_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }
}
