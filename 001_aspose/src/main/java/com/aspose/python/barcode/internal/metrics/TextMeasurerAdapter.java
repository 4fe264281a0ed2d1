/*
 * Passes width and line-break queries to a java.awt.font.TextMeasurer, so callers that depend only
 * on TextMetrics can use the platform's text measuring.
 */
package com.aspose.python.barcode.internal.metrics;

import java.awt.font.TextMeasurer;

/**
 * Adapts the TextMeasurer to the TextMetrics interface.
 */
public class TextMeasurerAdapter implements TextMetrics {

    private final TextMeasurer measurer;

    public TextMeasurerAdapter(final TextMeasurer measurer) {
        this.measurer = measurer;
    }

    @Override
    public float advance(final int matchStartIndex, final int matchEndIndex) {
        // An empty or reversed range yields 0 instead of being passed to the measurer.
        if (matchStartIndex < matchEndIndex) {
            return measurer.getAdvanceBetween(matchStartIndex, matchEndIndex);
        }
        return 0;
    }

    @Override
    public int breakIndex(final int startIndex, final float maxWidth) {
        return measurer.getLineBreakIndex(startIndex, maxWidth);
    }
}
