/*
 * Reads a rectangle under record type 30. Before it is used, negative width or height is turned
 * into positive extents with the origin moved to match. On replay the result goes to the
 * recorder's applyClipShape with 1.
 */
package com.aspose.python.barcode.internal.records6;

import com.aspose.python.barcode.internal.records5.RectChunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.metafile.Metafile;

import java.awt.Rectangle;
import java.io.IOException;

public final class BoundsRecord extends RectChunk {
    Rectangle bounds3;

    @Override
    public void writeBytes(byte[] source, int offset, int length) throws BarcodeRuntimeException, IOException {
        super.writeBytes(source, offset, length);
        // normalize negative width/height into a rectangle with positive extents
        if (bounds.width < 0) {
            // Copies so the parsed bounds keep their values; e.g. x 10, width -4 becomes x 6,
            // width 4.
            bounds3 = new Rectangle(bounds);
            bounds3.x += bounds3.width;
            bounds3.width = -bounds3.width;
        }
        if (bounds.height < 0) {
            // Reuses the copy when the width was already flipped, so both corrections land on one
            // rectangle.
            if (bounds3 == null) {
                bounds3 = new Rectangle(bounds);
            }
            bounds3.y += bounds3.height;
            bounds3.height = -bounds3.height;
        }
        if (bounds3 == null) {
            // With non-negative extents no copy is made, and bounds3 is the same object as bounds.
            bounds3 = bounds;
        }
    }

    @Override
    public int getType() {
        return 30;
    }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile metafile, int level) throws BarcodeRuntimeException {
        recorder.applyClipShape(bounds3, 1);
    }
}
