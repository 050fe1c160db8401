/*
 * Names and saves the route currently being recorded. The name field starts with today's date, and
 * save checks that the trimmed name is non-empty and posts a PathSaveEvent. On an IO thread it
 * then reads every recording point and thins them in batches with Douglas–Peucker. It writes one
 * route row and its path rows under a fresh UUID, then purges the recording table. Results come
 * back on the main thread, where completion closes the screen.
 */
package com.melvetro.scompass.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.map.Logger;
import app.recording.dao.RecordingDataManager;
import app.util.ToastUtil;

import com.melvetro.scompass.R;
import com.melvetro.scompass.base.BaseActivity;
import com.melvetro.scompass.map.database_entity.RecordedPathTable;
import com.melvetro.scompass.map.database_entity.RecordedRouteTable;
import com.melvetro.scompass.map.database_entity.RecordingPathTable;
import com.melvetro.scompass.map.event.PathSaveEvent;
import com.melvetro.scompass.map.utils.DouglasPeuckerUtil;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class ExploredActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, ExploredActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.et_explored_name)
    public EditText etExploredName;

    private boolean pathFlag;

    @Override
    public int provideContentView() {
        return R.layout.activity_explored;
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
        setDefaultName();
    }

    private void setDefaultName() {
        pathFlag = false;
        // The default name is the current date as yyyy-MM-dd. Focus and selection put the cursor
        // after its last character, so typing appends.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        etExploredName.setText(sdf.format(new Date(System.currentTimeMillis())));
        etExploredName.requestFocus();
        etExploredName.setSelection(etExploredName.getText().toString().length());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.tv_dig_save, R.id.top_left_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_left_btn:
                finish();
                break;
            case R.id.tv_dig_save:
                // Whitespace-only names are rejected here, and the same trimmed text becomes the
                // route name.
                if (TextUtils.isEmpty(etExploredName.getText().toString().trim())) {
                    ToastUtil.show("请输入名称");
                } else {
                    saveRecording();
                }

                break;
            default:
                break;
        }
    }

    private void saveRecording() {
        // The event is posted before the write starts, not after it finishes.
        Logger.post(new PathSaveEvent());
        // onComplete finishes the screen. onError keeps it open, so the user can save again.
        Observable.create(this::writeRouteAndPaths)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are sent to Bugly's crash report and shown to the user as a
                        // toast.
                        CrashReport.postCatchedException(e);
                        ToastUtil.show("保存失败");
                    }

                    @Override
                    public void onComplete() {
                        ToastUtil.show(R.string.savesuccess);
                        finish();
                    }
                });
    }

    public void writeRouteAndPaths(ObservableEmitter<Object> emitter) throws Exception {
        // totalMileage is the last point's running total. On an empty recording table, get(size -
        // 1) throws, and Observable.create passes that to onError, so nothing is written.
        List<RecordingPathTable> tempPath = RecordingDataManager.getInstance().getAllRecordingPaths();
        int size = tempPath.size();
        float totalMileage = tempPath.get(size - 1).getTotalMileage();

        // 简化所有临时点位
        ArrayList<RecordingPathTable> simplifiedRecordingPaths = new ArrayList<>();
        // Points go through in batches of 200. Each full batch is simplified in place and
        // appended, and the remainder after the loop is simplified as a final batch. Example: 450
        // points give batches of 200, 200 and 50, each simplified on its own without regard to its
        // neighbours.
        ArrayList<RecordingPathTable> simplifyBatchList = new ArrayList<>();
        for (RecordingPathTable rp : tempPath) {
            simplifyBatchList.add(rp);
            if (simplifyBatchList.size() == 200) {
                DouglasPeuckerUtil.simplifyRecordingPath(simplifyBatchList);
                simplifiedRecordingPaths.addAll(simplifyBatchList);
                simplifyBatchList.clear();
            }
        }
        // This runs even when the remainder is empty, such as with exactly 400 points, in which
        // case an empty list is passed.
        DouglasPeuckerUtil.simplifyRecordingPath(simplifyBatchList);
        simplifiedRecordingPaths.addAll(simplifyBatchList);
        simplifyBatchList.clear();

        // The hyphen-free UUID is the key that links the route row to every path row written
        // below.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        RecordedRouteTable route = new RecordedRouteTable(
                0,
                etExploredName.getText().toString().trim(),
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                totalMileage,
                0,
                pathFlag,
                0,
                false, uuid);

        // The route is inserted before the paths and the purge runs last, so if either insert
        // throws, the recording points remain.
        RecordingDataManager.getInstance().insertRoute(route);


        List<RecordedPathTable> paths = new ArrayList<>();
        for (RecordingPathTable rp : simplifiedRecordingPaths) {
            // Each saved point keeps its recording-table id alongside the route UUID, and the
            // first argument is 0 for every row.
            paths.add(new RecordedPathTable(
                    0,
                    rp.getLng(),
                    rp.getLat(),
                    rp.getAsl(),
                    rp.getSpeed(),
                    rp.getTime(),
                    rp.getTotalMileage(), rp.getId(), uuid));
        }
        RecordingDataManager.getInstance().insertPaths(paths);
        // The saved points leave recording_path, so the next recording starts from nothing.
        RecordingDataManager.getInstance().purgeRecordingPaths();
        // Completes only after both inserts and the purge have returned.
        emitter.onComplete();
    }
}
