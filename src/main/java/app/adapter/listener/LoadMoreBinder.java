/*
 * Declares a single setter for the load-more callback, whose parameter is marked nullable.
 */
package app.adapter.listener;

import androidx.annotation.Nullable;

public interface LoadMoreBinder {
    /**
     * 设置加载更多的Listener
     *
     * @param loadMoreListener LoadMoreListener
     */
    void setLoadMoreListener(@Nullable LoadMoreListener loadMoreListener);
}
