/*
 * Declares a single setter for the retry callback, whose parameter is marked nullable.
 */
package app.adapter.listener;

import androidx.annotation.Nullable;

public interface RetryBinder {

    /**
     * 设置重试的listener
     *
     * @param retryListener RetryListener
     */
    void setRetryListener(@Nullable RetryListener retryListener);

}
