// Small replacement for MagicIndicator's CommonNavigatorAdapter, written from this project's
// callers because the Maven registry does not serve the library (JitPack only).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies the tab titles and the indicator of a CommonNavigator.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
