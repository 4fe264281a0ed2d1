/*
 * Declares a single no-argument method returning a Payload.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.imaging.Payload;

public interface CanvasProvider {
    Payload getCanvas();
}
