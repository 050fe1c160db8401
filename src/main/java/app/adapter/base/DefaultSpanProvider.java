/*
 * An item reports whether it fills its row, and the span it takes by default.
 */
package app.adapter.base;

/**
 * Gives the default span of an item from whether it fills the whole row.
 */
public interface DefaultSpanProvider {
    boolean isFullSpan();

    int getDefaultSpan();
}
