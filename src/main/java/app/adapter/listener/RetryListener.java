package app.adapter.listener;

/**
 * retry listener
 */
public interface RetryListener {
    /**
     *  retry callback
     */
    void onRetry();
}
