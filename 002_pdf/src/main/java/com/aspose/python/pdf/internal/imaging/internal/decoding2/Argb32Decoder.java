/*
 * Converts rows of interleaved 8-bit R, G, B, A samples into packed 32-bit ARGB ints by reordering
 * the bytes, with no scaling and no unpremultiplying. writeSpan is the only override; it reads
 * four bytes per pixel and moves through the buffer by a fixed stride.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Decodifica píxeles RGBA intercalados de 32 bits (8 bits por componente) a ARGB.
 */
public class Argb32Decoder extends PixelRowWriter
{
    /**
     * Byte stride between pixels, the first constructor argument divided by 8; with 32 it is 4, so
     * the next pixel starts right after this pixel's four samples.
     */
    protected final int bytesPerPixel;

    public Argb32Decoder(int bitsPerComponent,
                         int componentCount,
                         int channelCount,
                         Rectangle2 bounds)
    {
        super(bitsPerComponent, componentCount, channelCount, bounds.Clone());
        this.bytesPerPixel = bitsPerComponent / 8;
    }

    @Override
    protected void writeSpan(Object target,
                             int[] targetIndex,
                             PixelBuffer buffer,
                             int bufferPos,
                             int y,
                             int width)
    {
        int[] argb = TypeChecks.cast(target, int[].class);

        int offset = bufferPos;
        final int step = bytesPerPixel;

        // targetIndex is a one-element cursor shared with the caller, and each pixel advances it
        // by one. Example: bytes 10, 20, 30, 40 (R, G, B, A) give 0x280A141E.
        for (int x = 0; x < width; x++)
        {
            int pixel =
                    ((buffer.getByte(offset + 3) & 0xff) << 24) |
                            ((buffer.getByte(offset) & 0xff) << 16) |
                            ((buffer.getByte(offset + 1) & 0xff) << 8) |
                            (buffer.getByte(offset + 2) & 0xff);

            argb[targetIndex[0]++] = pixel;
            offset += step;
        }
    }
}
