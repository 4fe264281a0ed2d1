/*
 * Declares a single method receiving a source rectangle, an int array, and start and end target
 * points; WideLayouter extends it with a long-array form.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;

public interface Layouter {
    void layout(IntRect source, int[] data, IntPoint targetStart, IntPoint targetEnd);
}
