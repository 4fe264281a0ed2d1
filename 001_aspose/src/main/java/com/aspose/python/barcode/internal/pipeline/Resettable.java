/*
 * Declares a single reset method taking an integer rectangle; Metrics extends it.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.graphics.IntRect;

public interface Resettable {
    void reset(IntRect rect);
}
