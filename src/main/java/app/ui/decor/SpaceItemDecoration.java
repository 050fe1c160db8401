package app.ui.decor;

import a.b.i0;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ResourceUtil;

import com.melvetro.scompass.R;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int bottomSpacing;

    public SpaceItemDecoration() {
        this.bottomSpacing = (int) ResourceUtil.getDimension(R.dimen.dp_1);
    }

    @Override
    public void getItemOffsets(@i0 Rect outRect, @i0 View view, @i0 RecyclerView parent,
                               @i0 RecyclerView.State state) {
        // The base call zeroes every side, so each item, the last one included, gets only this
        // bottom gap.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = this.bottomSpacing;
    }
}
