package com.aspose.python.pdf.internal.imaging.internal.p300;

import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

/**
 * The IEND chunk that ends a PNG stream (no data).
 */
public class ImageEndChunk {
    public void writeTo(PngStream stream) {
        stream.writeChunk("IEND", new byte[0]);
    }
}
