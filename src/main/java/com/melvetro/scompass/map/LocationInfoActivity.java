/*
 * Screen showing one recorded point. start() launches it with the point's id. onCreate reads the
 * id, adds a DotDetailHeadView to the root layout and subscribes to that point's data, turning
 * each emitted record into a LocationBean for the header. The top-left button closes the screen,
 * and the delete icon asks for confirmation before removing the point and closing. pointId is the
 * state that the load and the delete share.
 */
package com.melvetro.scompass.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.ConfirmDialog;
import app.recording.dao.RecordingDataManager;

import com.melvetro.scompass.R;
import com.melvetro.scompass.base.BaseActivity;
import com.melvetro.scompass.map.entity.LocationBean;
import com.melvetro.scompass.map.widget.DotDetailHeadView;

import java.math.BigDecimal;
import java.util.Date;

public class LocationInfoActivity extends BaseActivity {

  public final static String POINT_LIKE_STATE_EXTRA = "point_like_state";
  private static final String PICK_PID_OR_REFID_EXTRA = "pickpid_or_refid";
  private static final String IS_FINISH_EXTRA = "is_finish";
  private static final String IS_SYNC_EXTRA = "is_sync";
  private static final String TOPIC_ID_EXTRA = "topic_id";
  private static final String IS_SINGLE_NOT_UPLOAD_EXTRA = "is_single_not_upload_dot";
  public final static String POINT_ID_EXTRA = "point_id";

  /**
   * Id of the dot shown. It is read from POINT_ID_EXTRA in onCreate and used by both
   * observeDotById and deleteDot.
   */
  private long pointId;
  private DotDetailHeadView headView;

  private void setHeadLocation(LocationBean locationBean) {
    headView.bindLocation(locationBean, false);
  }


  private void initHeadView(Bundle bundle) {
    // The saved-state bundle is handed to the header, which is added as the last child of
    // R.id.rootview.
    headView = new DotDetailHeadView(this, bundle);
    ViewGroup rootView = findViewById(R.id.rootview);
    rootView.addView(headView);
  }

  private void loadRecordedDot(boolean isShort) {
    // Every emission rebuilds the bean and pushes it to the header, until the screen is
    // destroyed. Errors are dropped, so a missing dot leaves the header unfilled.
    RecordingDataManager.getInstance().observeDotById(pointId)
        .compose(bindToLifecycle())
        .subscribe(
            recordedDotTable -> {
              LocationBean bean = new LocationBean();
              bean.setPid(recordedDotTable.getPid());
              bean.setDbId(recordedDotTable.getId());
              bean.setImg(recordedDotTable.getImg());
              bean.setAudio(recordedDotTable.getAudio());
              bean.setRoad(recordedDotTable.getRoad());
              bean.setLng(BigDecimal.valueOf(recordedDotTable.getLng()));
              bean.setLat(BigDecimal.valueOf(recordedDotTable.getLat()));
              bean.setEvt((int) (recordedDotTable.getAsl()));
              bean.setTime(new Date(recordedDotTable.getTime()));
              // Like, follow and route are not taken from the record; they are fixed to false,
              // false and null.
              bean.setLike(false);
              bean.setDes(recordedDotTable.getDes());
              bean.setFollow(false);
              bean.setRouteBean(null);
              setHeadLocation(bean);
            },
            throwable -> {
              // load errors are ignored
            });
  }

  /**
   * Of the extras set here, this class reads only POINT_ID_EXTRA. FLAG_ACTIVITY_NEW_TASK lets the
   * start come from a context that is not an activity.
   */
  public static void start(Context context, Long pointId) {
    Intent starter = new Intent(context, LocationInfoActivity.class);
    starter.putExtra(POINT_ID_EXTRA, pointId);
    starter.putExtra(IS_SYNC_EXTRA, true);
    starter.putExtra(IS_FINISH_EXTRA, true);
    starter.putExtra(IS_SINGLE_NOT_UPLOAD_EXTRA, false);
    starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(starter);
  }

  @Override
  public int provideContentView() {
    return R.layout.activity_location_info;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    // A missing id gives the default 0.
    pointId = intent.getLongExtra(POINT_ID_EXTRA, 0);
    // Must come before loadRecordedDot, because the subscriber writes into headView and would find
    // it null if the first record arrived synchronously.
    initHeadView(savedInstanceState);

    loadRecordedDot(false);

    initViews();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void performDataRequest() {
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onViewInitialized() {

    findViewById(R.id.top_left_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // Deletion waits for the user's confirmation through ConfirmDialog; cancel leaves the point
    // and the screen unchanged.
    findViewById(R.id.iv_delete_dadian).setOnClickListener(v -> {
      ConfirmDialog.create(this)
          .setConfirmText("确定")
          .setCancelText("取消")
          .setContent("确定清空此打点数据？")
          .setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(ConfirmDialog dialog) {
              // The deletion is only started here, and the activity finishes at once without
              // waiting for its result.
              RecordingDataManager.getInstance().deleteDot(pointId).subscribe();
              LocationInfoActivity.this.finish();
            }

            @Override
            public void onCancel(ConfirmDialog dialog) {
            }
          }).show();
    });
  }

  private void initViews() {

  }
}
