// Small replacement for MagicIndicator's IPagerTitleView, written from this project's callers
// because the Maven registry does not serve the library (JitPack only).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title; the navigator tells it when its page becomes or stops being the current one.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
