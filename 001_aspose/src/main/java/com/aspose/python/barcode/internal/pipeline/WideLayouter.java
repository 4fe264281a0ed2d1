/*
 * Extends Layouter with layoutWide, which takes the same rectangle and target points but a long
 * array in place of the int array.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;

public interface WideLayouter extends Layouter {
    void layoutWide(IntRect source, long[] data, IntPoint targetStart, IntPoint targetEnd);
}
