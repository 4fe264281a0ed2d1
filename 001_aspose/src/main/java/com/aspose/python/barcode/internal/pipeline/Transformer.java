/*
 * Declares a single method taking a source scanline with its ColorModel2, offset, indices and
 * count, plus a target scanline with its ColorModel2 and offset, and returning an int.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.imaging.ColorModel2;

public interface Transformer {
    int transform(ColorModel2 sourceModel, byte[] sourceScanline, int sourceOffset, int sourceIndex, int scanlineIndex, int count, ColorModel2 targetModel, byte[] targetScanline, int targetOffset);
}
