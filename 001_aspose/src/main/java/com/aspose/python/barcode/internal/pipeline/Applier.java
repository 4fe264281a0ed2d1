/*
 * Declares a Processor that additionally receives an integer rectangle together with an
 * ArrayLayouter through apply.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.graphics.IntRect;

public interface Applier extends Processor {
    void apply(IntRect rect, ArrayLayouter layouter);
}
