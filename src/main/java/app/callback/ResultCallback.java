/*
 * Contract for receiving an activity result, a finish signal, and attached data of type T.
 */
package app.callback;

import androidx.annotation.Nullable;

import android.content.Intent;

public interface ResultCallback<T> {
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    void onFinish();

    ResultCallback<T> withData(T data);
}
