/*
 * RecyclerView decoration that puts a gap of the R.dimen.dp_1 dimension below every item and
 * leaves the other three sides at zero.
 */
package app.ui.decor;

import androidx.annotation.NonNull;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ResourceUtil;

import com.melvetro.scompass.R;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int bottomSpacing;

    public SpaceItemDecoration() {
        // The cast truncates the pixel value, so 2.75 px becomes a 2 px gap.
        this.bottomSpacing = (int) ResourceUtil.getDimension(R.dimen.dp_1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The superclass call zeroes every side first, so only bottom ends up non-zero.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = this.bottomSpacing;
    }
}
