package app.adapter.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Receives the grid manager itself, so an implementation can read its span count.
 */
public interface SpanSizeLookup {

    /**
     * 自定义GridLayoutManager的SpanSize
     *
     * @param gridLayoutManager
     * @param viewType          ViewType
     * @param position          item的position
     */
    int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position);
}
