package app.map;

import android.content.Context;
import android.util.TypedValue;

import i.a.a.a.g.d.e.e_2;

public class BoldTextView extends e_2 {
    public BoldTextView(Context context) {
        super(context);
    }

    @Override
    public void b(int index, int totalCount) {
        // Both callbacks force 17dip fake-bold text before delegating, so the title keeps one size
        // and weight in either state.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        getPaint().setFakeBoldText(true);
        super.b(index, totalCount);
    }

    @Override
    public void d(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        getPaint().setFakeBoldText(true);
        super.d(index, totalCount);
    }
}
