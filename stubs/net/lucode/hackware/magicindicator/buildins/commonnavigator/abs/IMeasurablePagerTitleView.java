// Small replacement for MagicIndicator's IMeasurablePagerTitleView, written from this project's
// callers because the Maven registry does not serve the library (JitPack only).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title that reports where its content lies, relative to the title view's own left/top.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
