/*
 * One-method callback that hands a Bundle of parameters to its receiver.
 */
package app.feedback.callback;

import android.os.Bundle;

public interface FeedbackBundleCallback {
    void deliver(Bundle params);
}
