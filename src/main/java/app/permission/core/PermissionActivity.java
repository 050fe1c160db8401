/*
 * Keeps waiting callbacks in a static map, keyed by an id that the launch intent carries and that
 * also serves as the request code. onCreate asks for the permissions once. answer takes the
 * callback out of the map and reports the current grant state, so the result handler and onDestroy
 * can never both reach the same callback.
 */
package app.permission.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.permission.core.callback.PermissionCallback;

/**
 * Headless screen of {@link PermissionHelper}: asks for the permissions in its intent, then
 * answers the waiting callback and closes. Leaving without an answer reports the current state.
 */
public class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_ID = "callback_id";
    private static final SparseArray<PermissionCallback> CALLBACKS = new SparseArray<>();
    /**
     * Pre-increment makes the first id 1, so a missing id extra, which reads as 0, never finds a
     * callback.
     */
    private static int nextId;

    private String[] permissions;
    private int id;

    static Intent intent(Context context, List<String> permissions, PermissionCallback callback) {
        int id = ++nextId;
        CALLBACKS.put(id, callback);
        return new Intent(context, PermissionActivity.class)
                .putExtra(KEY_PERMISSIONS, permissions.toArray(new String[0]))
                .putExtra(KEY_ID, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        id = getIntent().getIntExtra(KEY_ID, 0);
        // After a recreation the system still delivers the original request's result, so the
        // request is not made again.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, id);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        answer();
        finish();
        // Zero animations keep the invisible screen from showing a transition as it closes.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers leaving before any result arrives: the callback gets the state as it stands. If
        // the result has already been answered, the map holds nothing for this id and nothing is
        // repeated.
        if (isFinishing()) {
            answer();
        }
    }

    private void answer() {
        PermissionCallback callback = CALLBACKS.get(id);
        if (callback == null) {
            return;
        }
        CALLBACKS.remove(id);
        // Reads the live grant state rather than grantResults.
        List<String> denied = PermissionHelper.denied(this, Arrays.asList(permissions));
        if (denied.isEmpty()) {
            callback.onPermissionGranted(new ArrayList<>(Arrays.asList(permissions)));
            return;
        }
        List<String> deniedForever = new ArrayList<>();
        for (String permission : denied) {
            // A denied permission with no rationale to show is treated as one the system will no
            // longer ask for.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                deniedForever.add(permission);
            }
        }
        callback.onPermissionDenied(denied, deniedForever);
    }
}
