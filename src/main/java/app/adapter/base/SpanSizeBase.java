/*
 * Maps the inherited isFullSpan flag to one of two fixed span codes.
 */
package app.adapter.base;

public abstract class SpanSizeBase implements DefaultSpanProvider {

    @Override
    public int getDefaultSpan() {
        return isFullSpan() ? -99 : -100;
    }
}
