/*
 * Contract for a filter applied to a short sample buffer at one coordinate pair.
 */
package com.aspose.python.barcode.internal.jpeg6;

public interface PixelFilter {
    void apply(short[] pixles, int i, int j);

}
