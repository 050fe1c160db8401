/*
 * Declares the setters through which item click, item long-click, child click and child long-click
 * listeners and a grid span lookup are attached; every parameter is marked nullable.
 */
package app.adapter.listener;

import androidx.annotation.Nullable;

public interface BaseQuickListeners {

    void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener);

    void setSpanSizeLookup(@Nullable SpanSizeLookup mLookup);

    void setOnItemClickListener(@Nullable OnItemClickListener listener);

    void setOnItemChildLongClickListener(@Nullable OnItemChildLongClickListener listener);

    void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener);
}
