/*
 * Listener contract with two argument-free hooks, one for start and one for stop.
 */
package app.location.callback;

public interface LifecycleCallback {
    void onStart();
    void onStop();
}
