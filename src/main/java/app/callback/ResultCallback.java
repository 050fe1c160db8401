package app.callback;

import a.b.j0;

import android.content.Intent;

/**
 * T is the type of the data passed in through withData.
 */
public interface ResultCallback<T> {
    void onActivityResult(int requestCode, int resultCode, @j0 Intent data);

    void onFinish();

    ResultCallback<T> withData(T data);
}
