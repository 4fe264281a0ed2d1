/*
 * Reverses horizontal differencing for RGB with 16 bits per component and writes opaque 32-bit
 * ARGB ints. Each pixel's three 16-bit samples are read in the byte order fixed at construction
 * and added modulo 65536 to running sums kept in fields. The sums are scaled to 8 bits only for
 * output, so the prediction keeps its full 16-bit precision. onSpanCopy advances the sums without
 * output, and onRowStart sets them to zero.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Horizontal differencing predictor decoder for 48-bit RGB pixels (16 bits per component),
 * output as opaque 32-bit ARGB.
 */
public class HorizontalRgb48Decoder extends PixelRowWriter
{
    /**
     * Running sums at full 16 bits (0 to 65535), not the 8-bit output values. Storing scaled
     * values would lose the low bits that the next difference is added to.
     */
    private int accumulatedRed;
    private int accumulatedGreen;
    private int accumulatedBlue;

    /**
     * True only for the value 0x4949; every other byte-order value is read as big-endian.
     */
    private final boolean littleEndian;
    /**
     * Pixel stride, the first constructor argument divided by 8; each pixel reads six bytes from
     * its start.
     */
    private final int bytesPerPixel;

    public HorizontalRgb48Decoder(int bitsPerComponent,
                                  int componentCount,
                                  int channelCount,
                                  Rectangle2 bounds,
                                  int byteOrder)
    {
        super(bitsPerComponent, componentCount, channelCount, bounds.Clone());
        this.bytesPerPixel = bitsPerComponent / 8;
        // II = 0x4949 = 18761
        this.littleEndian = (byteOrder == 0x4949);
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

        int r = accumulatedRed;
        int g = accumulatedGreen;
        int b = accumulatedBlue;

        int offset = bufferPos;
        int step = bytesPerPixel;

        // Scales 16-bit values to 8 bits. 65535 maps to about 255.0, which rounds to 255 below.
        final float scale48to8 = 0.0038910506f; // 255 / 65535

        boolean le = littleEndian;

        for (int x = 0; x < width; x++)
        {
            int r16;
            int g16;
            int b16;

            // This branch puts the low byte first: bytes 0x34, 0x12 give 0x1234 here and 0x3412 in
            // the big-endian branch.
            if (le)
            {
                r16 = (buffer.getByte(offset + 1) & 0xff) << 8 | (buffer.getByte(offset) & 0xff);
                g16 = (buffer.getByte(offset + 3) & 0xff) << 8 | (buffer.getByte(offset + 2) & 0xff);
                b16 = (buffer.getByte(offset + 5) & 0xff) << 8 | (buffer.getByte(offset + 4) & 0xff);
            }
            else
            {
                r16 = (buffer.getByte(offset) & 0xff) << 8 | (buffer.getByte(offset + 1) & 0xff);
                g16 = (buffer.getByte(offset + 2) & 0xff) << 8 | (buffer.getByte(offset + 3) & 0xff);
                b16 = (buffer.getByte(offset + 4) & 0xff) << 8 | (buffer.getByte(offset + 5) & 0xff);
            }

            // The sums wrap at 16 bits: 0xFFF0 plus 0x0020 is 0x10010, which the mask turns into
            // 0x0010.
            r = (r + r16) & 0xFFFF;
            g = (g + g16) & 0xFFFF;
            b = (b + b16) & 0xFFFF;

            // Only the output is scaled, and the sums stay at 16 bits. Example: a sum of 4096
            // gives about 15.94 before rounding.
            int r8 = TypeChecks.round(r * scale48to8);
            int g8 = TypeChecks.round(g * scale48to8);
            int b8 = TypeChecks.round(b * scale48to8);

            // These clamps cap each channel at 255, whatever the rounding adds at the top of the
            // range.
            if (r8 > 255)
            {
                r8 = 255;
            }
            if (g8 > 255)
            {
                g8 = 255;
            }
            if (b8 > 255)
            {
                b8 = 255;
            }

            // The source has no alpha sample, so alpha is always 0xFF.
            argb[targetIndex[0]++] = 0xFF000000
                | (r8 << 16)
                | (g8 << 8)
                | b8;

            offset += step;
        }

        // Storing the sums lets a later span of the same row continue from this pixel.
        accumulatedRed = r;
        accumulatedGreen = g;
        accumulatedBlue = b;
    }

    /**
     * Reads and accumulates exactly as writeSpan does, but with no scaling and no output, so
     * skipped pixels still move the sums. If the two loops drift apart, later pixels decode
     * against wrong bases.
     */
    @Override
    protected void onSpanCopy(PixelBuffer buffer,
                              int bufferPos,
                              int y,
                              int width)
    {
        boolean le = littleEndian;

        int r = accumulatedRed;
        int g = accumulatedGreen;
        int b = accumulatedBlue;

        int offset = bufferPos;
        int step = bytesPerPixel;

        for (int x = 0; x < width; x++)
        {
            int r16;
            int g16;
            int b16;

            if (le)
            {
                r16 = (buffer.getByte(offset + 1) & 0xff) << 8 | (buffer.getByte(offset) & 0xff);
                g16 = (buffer.getByte(offset + 3) & 0xff) << 8 | (buffer.getByte(offset + 2) & 0xff);
                b16 = (buffer.getByte(offset + 5) & 0xff) << 8 | (buffer.getByte(offset + 4) & 0xff);
            }
            else
            {
                r16 = (buffer.getByte(offset) & 0xff) << 8 | (buffer.getByte(offset + 1) & 0xff);
                g16 = (buffer.getByte(offset + 2) & 0xff) << 8 | (buffer.getByte(offset + 3) & 0xff);
                b16 = (buffer.getByte(offset + 4) & 0xff) << 8 | (buffer.getByte(offset + 5) & 0xff);
            }

            r = (r + r16) & 0xFFFF;
            g = (g + g16) & 0xFFFF;
            b = (b + b16) & 0xFFFF;

            offset += step;
        }

        accumulatedRed = r;
        accumulatedGreen = g;
        accumulatedBlue = b;
    }

    @Override
    protected void onRowStart()
    {
        // With zero sums, the next pixel's stored samples are taken as its absolute values.
        accumulatedRed = 0;
        accumulatedGreen = 0;
        accumulatedBlue = 0;
    }
}
