package com.aspose.python.barcode.internal.metrics;

/**
 * Provides access to font metrics for the characters in a string of text.
 */
public interface TextMetrics {

    /**
     * Width of the characters from the start index up to, but not including, the end index.
     */
    float advance(int matchStartIndex, int matchEndIndex);
    
    /**
     * Index of the first character from startIndex on that no longer fits into maxWidth.
     */
    int breakIndex(int startIndex, float maxWidth);

}
