/*
 * Shows a captured photo with a note field and saves it as a recorded dot at the location passed
 * in through launch. launch packs the type, photo path, AMapLocation, mileage and quick-dot flag
 * into the intent, and onCreate reads them back. If the location is missing, onCreate closes the
 * screen at once. Tapping the thumbnail opens a full-size zoomable PhotoView, and back or a tap on
 * it hides it again. Save bumps a stored point counter and inserts the dot through
 * RecordingDataManager.
 */
package com.melvetro.scompass.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.recording.dao.RecordingDataManager;
import app.map.helper.GlideImageLoader;
import app.util.MmkvStore;
import app.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.melvetro.scompass.R;
import com.melvetro.scompass.base.BaseActivity;
import com.melvetro.scompass.map.database_entity.RecordedDotTable;
import com.github.chrisbanes.photoview.PhotoView;

public class DigActivity extends BaseActivity {

    private static final String DOT_TYPE_EXTRA = "dot_type";
    private static final String PHOTO_PATH_EXTRA = "photoPath";
    private static final String LOCATION_EXTRA = "takePhoto_Point";
    private static final String MILEAGE_EXTRA = "totalPassMileage";
    private static final String QUICK_DOT_EXTRA = "isQuickDot";

    /**
     * The AMapLocation goes in as a Parcelable extra, and onCreate reads it back with
     * getParcelableExtra under the same key.
     */
    public static void launch(Context context,
                              int dotType,
                              String photoPath,
                              AMapLocation takePhotoPoint,
                              float totalPassMileage,
                              boolean isQuickDot) {
        Intent intent = new Intent(context, DigActivity.class);
        intent.putExtra(DOT_TYPE_EXTRA, dotType);
        intent.putExtra(PHOTO_PATH_EXTRA, photoPath);
        intent.putExtra(LOCATION_EXTRA, takePhotoPoint);
        intent.putExtra(MILEAGE_EXTRA, totalPassMileage);
        intent.putExtra(QUICK_DOT_EXTRA, isQuickDot);
        context.startActivity(intent);
    }

    @BindView(R.id.et_dig_content)
    public EditText etDigContent;
    @BindView(R.id.iv_dig_photo)
    public ImageView ivDigPhoto;
    @BindView(R.id.photoView)
    public PhotoView photoView;
    @BindView(R.id.tv_dig_save)
    public TextView tvDigSave;

    private int dotType;
    private String photoPath;
    private AMapLocation location;

    private float totalMileage;

    @Override
    public int provideContentView() {
        return R.layout.activity_dig;
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onViewInitialized() {
    }

    @Override
    public void performDataRequest() {
        // NO-OP
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Missing extras fall back to type 0 and mileage 0, and photoPath is null if none was
        // supplied.
        dotType = getIntent().getIntExtra(DOT_TYPE_EXTRA, 0);
        photoPath = getIntent().getStringExtra(PHOTO_PATH_EXTRA);
        location = getIntent().getParcelableExtra(LOCATION_EXTRA);
        totalMileage = getIntent().getFloatExtra(MILEAGE_EXTRA, 0);
        // A location of exactly 0,0 is treated as lost, just like null. The toast asks the user to
        // check location permission, and the early return skips photo loading and listener setup.
        if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
            showToast("位置信息丢失，请检查定位权限是否打开");
            finish();
            return;
        }

        loadPhoto();

        initSaveListener();
    }

    private void loadPhoto() {
        // The same file is loaded into both the small preview and the full-screen viewer, so
        // opening the viewer needs no further load.
        GlideImageLoader.loadPlain(this, photoPath, ivDigPhoto);
        GlideImageLoader.loadPlain(this, photoPath, photoView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open full-screen photo and consumes the key. Only when the viewer
        // is hidden does back go on to close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && photoView.getVisibility() == View.VISIBLE) {
            photoView.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_dig_photo, R.id.photoView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dig_photo:
                if (photoView.getVisibility() != View.VISIBLE) {
                    photoView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.photoView:
                if (photoView.getVisibility() == View.VISIBLE) {
                    photoView.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void initSaveListener() {
        tvDigSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                double altitude = location.getAltitude();
                long timeStamp = location.getTime();

                // The counter is kept in MmkvStore under point_count and grows by one on each
                // save, e.g. 4 becomes 5. It is written before the insert is started.
                int count = MmkvStore.getInt("point_count", 0) + 1;
                MmkvStore.putInt("point_count", count);
                // Coordinates, altitude and time come from the fix passed in, not a new reading,
                // so the dot keeps the values from when the photo was taken. The note text is read
                // from the field at the moment of saving.
                RecordedDotTable dot = new RecordedDotTable(
                        longitude,
                        latitude,
                        altitude,
                        timeStamp,
                        photoPath,
                        null,
                        etDigContent.getText().toString(),
                        0,
                        totalMileage, 0, 0
                );//插入点
                RecordingDataManager.getInstance().insertDot(dot).subscribe();
                ToastUtil.show(R.string.savesuccess);
                finish();
            }
        });
    }
}
