/*
 * Extends Resettable with a long total plus long width and height measurements, each taken from an
 * integer rectangle.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.graphics.IntRect;

public interface Metrics extends Resettable {
    long getTotal();
    long measureWidth(IntRect rect);
    long measureHeight(IntRect rect);
}
