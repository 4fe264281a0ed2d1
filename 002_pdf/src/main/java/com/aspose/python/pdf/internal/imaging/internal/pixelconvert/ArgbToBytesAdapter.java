/*
 * Bridges an ARGB pixel stage to a raw-byte stage: subclasses choose the byte layout in
 * convertToBytes, and process forwards the converted buffer with the same rectangle and points.
 * When the sink also handles state, its state is saved before each call and restored if the call
 * throws, so a failed chunk leaves the sink as it was.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert;

import com.aspose.python.pdf.internal.imaging.internal.state.StateHandler;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Converts ARGB pixels to raw bytes, then passes the data on to the RawPixelProcessor given in the constructor.
 */
public abstract class ArgbToBytesAdapter implements ArgbPixelProcessor {
    private final RawPixelProcessor sink;
    private final StateHandler stateHandler;

    protected ArgbToBytesAdapter(RawPixelProcessor sink) {
        this.sink = sink;
        stateHandler = TypeChecks.castTo(sink, StateHandler.class);
    }


    @Override
    public void process(Rectangle2 rect, int[] pixels, Point2 palettePoint, Point2 imagePoint) {
        // With no handler, the call goes straight through with no rollback.
        if (stateHandler != null) {
            Object state = stateHandler.saveState();
            boolean isOk = false;
            try {
                sink.process(rect, convertToBytes(pixels), palettePoint, imagePoint);
                isOk = true;
            } finally {
                if (!isOk)
                    stateHandler.restoreState(state);
            }
        } else
            sink.process(rect, convertToBytes(pixels), palettePoint, imagePoint);
    }

    protected abstract byte[] convertToBytes(int[] data);
}
