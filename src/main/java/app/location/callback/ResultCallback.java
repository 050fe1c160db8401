/*
 * Generic single-method callback that hands one result of type T to its receiver.
 */
package app.location.callback;

public interface ResultCallback<T> {
    void onResult(T result);
}
