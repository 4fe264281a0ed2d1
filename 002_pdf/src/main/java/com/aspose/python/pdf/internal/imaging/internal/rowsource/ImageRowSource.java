package com.aspose.python.pdf.internal.imaging.internal.rowsource;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;

/**
 * A source of decoded image bytes read in order: each call continues where the previous one
 * stopped.
 */
public interface ImageRowSource {
    /**
     * Decodes up to length bytes into the destination from index 0. The result's count is the
     * number of bytes written; it fails on corrupt data and is not completed when the data ends
     * before length bytes.
     */
    DecodeResult decode(PixelBuffer destination, int length);
}
