/*
 * Dialog base that swaps theme 0 for the customDialog style. It shows or dismisses only while
 * ActivityStateUtils.isActivityValid accepts the stored context, and it logs any exception instead
 * of throwing. Its helpers give subclasses a content width.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import app.util.ActivityStateUtils;
import app.util.DensityUtils;

import com.melvetro.scompass.R;

public class BaseDialog extends Dialog {

    public Context context;
    /**
     * Only subclasses assign this; BaseDialog itself never reads it.
     */
    public Context appContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId == 0 ? R.style.customDialog : themeResId);
        this.context = context;
    }

    public static int dp2px(Context context, float dpValue) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 is 4.5 + 0.5 = 5
        // px. A null context gives 0.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth() {
        // Reads system-wide display metrics, not the dialog's own context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public ViewGroup.LayoutParams getInsetLayoutParams() {
        // 80 dp is taken off the screen width: at density 3 on a 1080 px screen, 1080 - 240 = 840
        // px.
        int paddingPx = dp2px(getContext(), 80);
        int width = getScreenWidth() - paddingPx;
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ViewGroup.LayoutParams getLayoutParams(float widthDp) {
        return new ViewGroup.LayoutParams(DensityUtils.dp2px(widthDp), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ViewGroup.LayoutParams getFullWidthLayoutParams() {
        return new ViewGroup.LayoutParams(getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        try {
            if (isShowing() && ActivityStateUtils.isActivityValid(context)) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            if (ActivityStateUtils.isActivityValid(context)) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
