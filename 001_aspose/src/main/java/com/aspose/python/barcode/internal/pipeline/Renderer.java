/*
 * Declares two methods receiving a source rectangle, a byte array, and start and end target
 * points, where renderWithStyle also takes an ItemState. Processor.process receives a Renderer as
 * its last argument.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ItemState;

public interface Renderer {
    void render(IntRect source, byte[] data, IntPoint targetStart, IntPoint targetEnd);

    void renderWithStyle(IntRect source, byte[] data, IntPoint targetStart, IntPoint targetEnd, ItemState itemState);
}
