/*
 * A plain Dialog whose content is built in code: a vertical, centred box with a progress spinner
 * above the given message. Nothing here dismisses it, so the caller both shows and dismisses it.
 */
package app.compass.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.DensityUtils;

/**
 * A small dialog with a spinner and a message.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 16dp, converted to pixels by DensityUtils, is used on all four sides.
        int padding = DensityUtils.dp2px(16);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        box.addView(text);
        setContentView(box);
    }
}
