/*
 * Declares a single method receiving a source rectangle, a Color2 array, and start and end target
 * points; Layouter declares the same shape for an int array.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;

public interface ArrayLayouter {
    void layoutItems(IntRect source, Color2[] data, IntPoint targetStart, IntPoint targetEnd);
}
