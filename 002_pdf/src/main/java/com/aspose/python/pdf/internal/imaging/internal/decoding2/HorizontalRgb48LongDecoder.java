/*
 * Reverses horizontal differencing for 16-bit RGB and keeps full precision. Each pixel is packed
 * into a 64-bit long with 16 bits per channel and an opaque alpha of 0xFFFF. Samples are read in
 * the byte order chosen at construction and added modulo 65536 to running sums held in fields.
 * writeSpan stores each result, onSpanCopy only advances the sums, and onRowStart sets them to
 * zero.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Decodifica predictor horizontal 48 bit RGB to long (64-bit ARGB).
 * Mantener el alfa con 0xFFFF parte del canal (Opac).
 */
public class HorizontalRgb48LongDecoder extends PixelRowWriter
{
    /**
     * Running 16-bit sums carried from one span to the next.
     */
    private int accumulatedRed;
    private int accumulatedGreen;
    private int accumulatedBlue;

    /**
     * True only when the byte-order value is 0x4949; any other value selects big-endian reading.
     */
    private final boolean littleEndian;
    /**
     * Stride between pixels, the first constructor argument divided by 8. With 48 it is 6 bytes,
     * which matches the six bytes read per pixel.
     */
    private final int bytesPerSample;

    public HorizontalRgb48LongDecoder(int bitsPerComponent,
                                      int componentCount,
                                      int channelCount,
                                      Rectangle2 bounds,
                                      int byteOrder)
    {
        super(bitsPerComponent, componentCount, channelCount, bounds.Clone());
        this.bytesPerSample = bitsPerComponent / 8;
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
        long[] longArgb = TypeChecks.cast(target, long[].class);

        int r = accumulatedRed;
        int g = accumulatedGreen;
        int b = accumulatedBlue;

        int offset = bufferPos;
        final int step = bytesPerSample;

        boolean le = littleEndian;

        // Predictor de diferencia horizontal: se acumula cada componente
        for (int x = 0; x < width; x++)
        {
            int r16;
            int g16;
            int b16;

            // This branch reads the low byte first: bytes 0xCD, 0xAB give 0xABCD here, while the
            // else branch reads them as 0xCDAB.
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

            // Masking keeps each sum in 0 to 65535, so it fits its 16-bit slot in the packed long
            // without spilling into the next channel.
            r = (r + r16) & 0xFFFF;
            g = (g + g16) & 0xFFFF;
            b = (b + b16) & 0xFFFF;

            // Alfa opaco, empaquetado como long: [A16][R16][G16][B16]
            long packed = (0xFFFFL << 48)
                | ((long) r << 32)
                | ((long) g << 16)
                | b;

            // Example: r 0x1234, g 0x5678, b 0x9ABC pack to 0xFFFF123456789ABC. Because alpha is
            // 0xFFFF, the long is negative as a signed value.
            longArgb[targetIndex[0]++] = packed;

            offset += step;
        }

        // Saved so that a later span of the same row adds its differences to this pixel.
        accumulatedRed = r;
        accumulatedGreen = g;
        accumulatedBlue = b;
    }

    /**
     * Repeats the decoding loop of writeSpan with no output, so the sums stay correct across
     * skipped pixels. Any change to one loop needs the same change in the other.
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
        final int step = bytesPerSample;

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
        // With zero sums, the next pixel's samples are taken as absolute values.
        accumulatedRed = 0;
        accumulatedGreen = 0;
        accumulatedBlue = 0;
    }
}
