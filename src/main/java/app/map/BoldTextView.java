/*
 * A pager title view that sets 17 dip fake-bold text both when its tab is selected and when it is
 * deselected, then hands off to the base class.
 */
package app.map;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class BoldTextView extends SimplePagerTitleView {
    public BoldTextView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Size and bold are set before the super call, so the base class's own handling runs on
        // text already at 17 dip bold, and both states share that look.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        getPaint().setFakeBoldText(true);
        super.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        getPaint().setFakeBoldText(true);
        super.onDeselected(index, totalCount);
    }
}
