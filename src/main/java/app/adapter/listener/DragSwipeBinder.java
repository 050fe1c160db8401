/*
 * Declares setters for attaching item drag and swipe listeners; both parameters are marked
 * nullable.
 */
package app.adapter.listener;

import androidx.annotation.Nullable;

public interface DragSwipeBinder {

    void setOnItemDragListener(@Nullable OnItemDragListener mOnItemDragListener);

    void setOnItemSwipeListener(@Nullable OnItemSwipeListener mOnItemSwipeListener);

}
