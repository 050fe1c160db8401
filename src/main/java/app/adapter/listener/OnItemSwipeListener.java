/*
 * Callbacks around swiping an item: start, clear and swipe pass a holder and position, while the
 * moving callback gets a canvas, offsets and an active flag.
 */
package app.adapter.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemSwipeListener {
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);
    void onItemSwipeClear(RecyclerView.ViewHolder viewHolder, int pos);
    void onItemSwipe(RecyclerView.ViewHolder viewHolder, int pos);
    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
