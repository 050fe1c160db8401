/*
 * Bridges the system content picker to a list of file paths: onCreate launches an image
 * GET_CONTENT request, and onActivityResult gathers the returned URIs, turns each into a path and
 * finishes with them. File URIs are used as they are, other URIs are copied to new files in the
 * app cache, and any URI that cannot be read is dropped.
 */
package com.drarorix.feedback.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks images through the system picker and returns their file paths (EXTRA_RESULT), at most
 * max_select_count of them. Picked content is copied into the cache so that it has a path.
 */
public class ImageSelectActivity extends Activity {

    public static final String EXTRA_RESULT = "select_result";
    private static final int REQUEST_SYSTEM_PICKER = 1;

    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 4 when the caller passes no limit; multiple selection is only asked for when
        // more than one image is allowed.
        maxCount = getIntent().getIntExtra("max_select_count", 4);
        // Skipped on re-creation so the picker is not launched a second time; the pending result
        // still arrives.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
            try {
                startActivityForResult(pick, REQUEST_SYSTEM_PICKER);
            } catch (ActivityNotFoundException e) {
                // With no picker installed the activity closes without a result, which the caller
                // receives as RESULT_CANCELED.
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SYSTEM_PICKER && resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            // Several picks arrive as ClipData; a single pick may arrive only through getData,
            // hence the fallback.
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<String> paths = new ArrayList<>();
            // The limit counts usable paths, so a failed copy does not use up a slot.
            for (int i = 0; i < uris.size() && paths.size() < maxCount; i++) {
                String path = toPath(uris.get(i), i);
                if (path != null) {
                    paths.add(path);
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        }
        // Finishes on every result; a cancel leaves the result unset.
        finish();
    }

    private String toPath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Time plus index keeps names apart when several images are copied within the same
        // millisecond.
        File file = new File(getCacheDir(), "feedback_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream; the > 0 test ends the copy there.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
