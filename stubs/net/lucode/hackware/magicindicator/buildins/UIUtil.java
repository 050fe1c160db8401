// Small replacement for MagicIndicator's UIUtil, written from this project's callers because
// the Maven registry does not serve the library (JitPack only).
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public class UIUtil {

    public static int dip2px(Context context, double dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
