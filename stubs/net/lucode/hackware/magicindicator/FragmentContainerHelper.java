// Small replacement for MagicIndicator's FragmentContainerHelper, written from this project's
// callers because the Maven registry does not serve the library (JitPack only).
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class FragmentContainerHelper {

    /**
     * The position of tab {@code index}; outside the list, an imaginary tab of the nearest end
     * tab's size placed that many tab widths further on.
     */
    public static PositionData getImitativePositionData(List<PositionData> list, int index) {
        if (index >= 0 && index < list.size()) {
            return list.get(index);
        }
        PositionData ref;
        int steps;
        if (index < 0) {
            ref = list.get(0);
            steps = index;
        } else {
            ref = list.get(list.size() - 1);
            steps = index - list.size() + 1;
        }
        int dx = steps * ref.width();
        PositionData result = new PositionData();
        result.mLeft = ref.mLeft + dx;
        result.mTop = ref.mTop;
        result.mRight = ref.mRight + dx;
        result.mBottom = ref.mBottom;
        result.mContentLeft = ref.mContentLeft + dx;
        result.mContentTop = ref.mContentTop;
        result.mContentRight = ref.mContentRight + dx;
        result.mContentBottom = ref.mContentBottom;
        return result;
    }
}
