package app.adapter.listener;

/**
 * load more
 */
public interface LoadMoreListener {
    /**
     * load more callback
     */
    void onLoadMore();
}
