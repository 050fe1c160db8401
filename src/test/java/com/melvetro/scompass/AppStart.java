/*
 * Drives the real launch path under Robolectric and records the result. SplashActivity is built
 * from a launcher intent and the main looper is drained. If the splash then asked for another
 * activity, that activity is built by hand from the recorded intent. The final screen's view tree,
 * and that of any dialog still showing, is walked by printTexts. The dialog is then painted over a
 * dimmed copy of the screen into one bitmap, which is written out as a PNG.
 */
package com.melvetro.scompass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as the launcher does: boots DFApp, launches SplashActivity, prints the
 * texts on the screen (the privacy dialog's on a first start) and saves a screenshot to target/start.png.
 * Not part of the test suite; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Idling runs the work the splash posted to the main looper, such as showing the dialog or
        // starting the next screen, before anything is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the intent the splash started and does not launch it. That is
        // why MainActivity is built from it here. The intent is null when the privacy dialog keeps
        // the user on the splash.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        // getLatestDialog returns the last dialog created in the process, so isShowing is checked
        // below and presence alone is not trusted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(screen);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        // The bitmap takes the decor view's laid-out size, which the qualifiers fix at 360x640dp
        // on xhdpi, so 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View box = dialog.getWindow().getDecorView();
            // Alpha 0x80 gives a half-transparent black scrim. The dialog window is then centred
            // by shifting half the size difference; for example, a 600-pixel-wide box on 720
            // pixels starts at x=60.
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate((screen.getWidth() - box.getWidth()) / 2f, (screen.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
        }
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream cannot be opened.
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first, parent before children. A view that is not VISIBLE skips its
     * whole subtree, and TextViews with empty text print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
