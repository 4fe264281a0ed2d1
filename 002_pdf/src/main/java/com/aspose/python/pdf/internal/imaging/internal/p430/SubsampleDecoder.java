/*
 * Contract for decoders that turn encoded sample blocks, given as a buffer or byte array, into
 * pixels.
 */
package com.aspose.python.pdf.internal.imaging.internal.p430;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;

public interface SubsampleDecoder {
    int getBlockSize();

    long getEncodedSize();

    PixelBuffer decode(PixelBuffer buffer);

    PixelBuffer decode(byte[] data);
}
