/*
 * Declares a Processor that additionally receives an integer rectangle together with a Layouter
 * through accept.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.graphics.IntRect;

public interface Acceptor extends Processor {
    void accept(IntRect rect, Layouter layouter);
}
