/*
 * Binds recorded dot rows to square image cells, sized so four fit across the screen, and opens
 * LocationInfoActivity for a row's id on tap.
 */
package app.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.map.helper.GlideImageLoader;
import app.util.ResourceUtil;
import app.util.ScreenUtils;

import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.R;
import com.melvetro.scompass.map.LocationInfoActivity;
import com.melvetro.scompass.map.database_entity.RecordedDotTable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class RecordedDotAdapter extends BaseQuickAdapter<RecordedDotTable, BaseViewHolder> {

    private int itemSize;

    public RecordedDotAdapter() {
        super(R.layout.layout_dadian_item);
        // Screen width minus five 1dp gaps, split four ways with integer division: 1080 px with
        // dp_1 at 3 px gives (1080 - 15) / 4 = 266.
        itemSize = (ScreenUtils.getScreenWidth() - (int) ResourceUtil.getDimension(R.dimen.dp_1) * 5) / 4;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, RecordedDotTable item) {
        ImageView iv = baseViewHolder.getView(R.id.iv_img);
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        // Set on every bind because recycled cells keep whatever params they had before.
        lp.width = lp.height = itemSize;
        GlideImageLoader.loadPlain(iv.getContext(), item.getImg(), iv);
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started from the application context with the tapped row's id.
                LocationInfoActivity.start(DFApp.appContext, item.getId());
            }
        });
    }
}
