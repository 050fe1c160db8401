/*
 * Binds recorded routes to list rows showing name, date and distance in metres. A delete icon
 * opens a confirm dialog, and confirming deletes both the route and its path by the row's UUID.
 * Tapping the row opens RouteInfoActivity for that UUID.
 */
package app.map;

import android.app.Activity;
import android.view.View;

import app.dialog.ConfirmDialog;
import app.recording.dao.RecordingDataManager;

import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.R;
import com.melvetro.scompass.map.RouteInfoActivity;
import com.melvetro.scompass.map.database_entity.RecordedRouteTable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class RecordedRouteAdapter extends BaseQuickAdapter<RecordedRouteTable, BaseViewHolder> {

    /**
     * Dates only, with no time of day; one formatter is shared by all rows.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Activity activity;

    public RecordedRouteAdapter(Activity activity) {
        super(R.layout.layout_guji_item);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, RecordedRouteTable item) {

        baseViewHolder.setText(R.id.tv_name, item.getName());
        // getTime() is passed to new Date(long), which takes milliseconds since the epoch.
        baseViewHolder.setText(R.id.tv_date, dateFormat.format(new Date(item.getTime())));
        // %.0f rounds to whole metres in the default locale: 1234.6 shows as 1235米.
        baseViewHolder.setText(R.id.tv_distance, String.format("%.0f", item.getMileage()) + "米");

        baseViewHolder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog.create(activity)
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setContent("确定清空此条数据？")
                        .setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                // Both calls take the same UUID; nothing is deleted unless the
                                // user confirms.
                                RecordingDataManager.getInstance().deleteRoute(item.getUuid());
                                RecordingDataManager.getInstance().deletePath(item.getUuid());
                            }

                            @Override
                            public void onCancel(ConfirmDialog dialog) {

                            }
                        })
                        .show();

            }
        });
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the application context rather than the adapter's activity.
                RouteInfoActivity.start(DFApp.appContext, item.getUuid());
            }
        });
    }
}
