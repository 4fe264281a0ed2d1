/*
 * Declares a codec that encodes a pixel buffer to bytes with a palette, decodes into a buffer
 * given offset, count and stride, and can be reset.
 */
package com.aspose.python.pdf.internal.imaging.internal.rasterio;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;

public interface PixelCodec {

    int[] getPalette();
    byte[] encode(PixelBuffer buffer, int[] palette);

    void decode(PixelBuffer buffer, int offset, int count, int stride);

    void reset();
}
