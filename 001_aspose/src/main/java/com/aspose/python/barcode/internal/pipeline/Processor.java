/*
 * Declares an enabled flag, a RawDataSettings result, and a process method taking a rectangle,
 * settings and a Renderer; Acceptor and Applier extend it.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;

public interface Processor {
    boolean isEnabled();
    RawDataSettings getResult();
    void process(IntRect rect, RawDataSettings settings, Renderer renderer);
}
