/*
 * Declares a single void method that receives an integer rectangle and an int array;
 * CompositeHandler extends it.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.graphics.IntRect;

public interface ArrayFiller {
    void fill(IntRect rect, int[] data);
}
