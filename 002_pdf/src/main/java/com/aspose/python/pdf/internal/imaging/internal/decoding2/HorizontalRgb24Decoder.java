/*
 * Reverses horizontal differencing for 8-bit RGB. Each stored byte is a difference from the
 * previous pixel's component, and the running sums modulo 256 are written as opaque ARGB ints. The
 * sums live in fields so that a row can arrive in several spans. writeSpan and onSpanCopy both
 * advance the sums, only writeSpan writes output, and onRowStart sets them to zero.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Horizontal differencing predictor decoder for 24-bit RGB interleaved pixels.
 */
public class HorizontalRgb24Decoder extends PixelRowWriter
{
    /**
     * Last rebuilt component of the previous pixel, carried from one span to the next.
     */
    private byte prevRed;
    private byte prevGreen;
    private byte prevBlue;

    /**
     * Pixel stride, the first constructor argument divided by 8; only the first three bytes of
     * each pixel are read.
     */
    private final int bytesPerPixel;

    public HorizontalRgb24Decoder(int bitsPerComponent, int componentCount, int channelCount, Rectangle2 bounds)
    {
        super(bitsPerComponent, componentCount, channelCount, bounds.Clone());
        bytesPerPixel = bitsPerComponent / 8;
    }

    @Override
    protected void writeSpan(Object dst, int[] dstIndex, PixelBuffer buffer, int bufferPos, int y, int width)
    {
        int[] argb = TypeChecks.cast(dst, int[].class);

        int r = prevRed & 0xff;
        int g = prevGreen & 0xff;
        int b = prevBlue & 0xff;

        int offset = bufferPos;
        int step = bytesPerPixel;

        for (int x = 0; x < width; x++)
        {
            // The addition wraps modulo 256: a previous red of 250 plus a stored 10 gives 260, and
            // the byte cast turns it into 4.
            r = (byte)((buffer.getByte(offset) & 0xff) + r) & 0xff;
            g = (byte)((buffer.getByte(offset + 1) & 0xff) + g) & 0xff;
            b = (byte)((buffer.getByte(offset + 2) & 0xff) + b) & 0xff;

            argb[dstIndex[0]++] = 0xFF000000 | (r << 16) | (g << 8) | b;
            offset += step;
        }

        // Saving the sums lets the next span of the same row add its differences to this pixel.
        prevRed = (byte) r;
        prevGreen = (byte) g;
        prevBlue = (byte) b;
    }

    /**
     * Advances the sums over pixels that are not written, so a later span of the row still starts
     * from the right base; this loop must match the one in writeSpan.
     */
    @Override
    protected void onSpanCopy(PixelBuffer buffer, int bufferPos, int y, int width)
    {
        int r = prevRed & 0xff;
        int g = prevGreen & 0xff;
        int b = prevBlue & 0xff;

        int offset = bufferPos;
        int step = bytesPerPixel;

        for (int x = 0; x < width; x++)
        {
            r = (byte)((buffer.getByte(offset) & 0xff) + r) & 0xff;
            g = (byte)((buffer.getByte(offset + 1) & 0xff) + g) & 0xff;
            b = (byte)((buffer.getByte(offset + 2) & 0xff) + b) & 0xff;
            offset += step;
        }

        prevRed = (byte) r;
        prevGreen = (byte) g;
        prevBlue = (byte) b;
    }

    @Override
    protected void onRowStart()
    {
        // With zero bases, the first pixel's stored bytes are taken as its actual colour.
        prevRed = 0;
        prevGreen = 0;
        prevBlue = 0;
    }
}
