/*
 * Converts premultiplied 16-bit RGBA pixels into straight-colour 8-bit ARGB ints. Each pixel's
 * four 16-bit samples are read in the byte order fixed at construction. The colour samples are
 * divided by alpha while still at 16 bits, then all four values are scaled to 8 bits and capped at
 * 255. No state is kept between pixels or spans.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Decodifica 64-bit RGBA (16 bits per component) a ARGB de 32 bits.
 *
 * Formato de datos:
 * - 64 bits per píxel (16 bits per component)
 * - [R16][G16][B16][A16] orden de componentes
 * - 0x4949 ('II'): orden de bytes little-endian; cualquier otro valor: big-endian
 */
public class Rgba64ToArgb32Decoder extends PixelRowWriter
{
    /**
     * True only for 0x4949; every other value means big-endian.
     */
    private final boolean littleEndian;
    /**
     * Stride between pixels, the first constructor argument divided by 8; 64 gives 8, the eight
     * bytes read per pixel.
     */
    private final int bytesPerPixel;

    public Rgba64ToArgb32Decoder(int bitsPerPixel,
                                 int width,
                                 int height,
                                 Rectangle2 bounds,
                                 int byteOrder)
    {
        super(bitsPerPixel, width, height, bounds.Clone());
        this.littleEndian = (byteOrder == 0x4949); // 'II' = 0x4949
        this.bytesPerPixel = bitsPerPixel / 8;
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

        boolean le = littleEndian;

        final float inv16 = 0.0038910506f; // 255 / 65535

        for (int x = 0; x < width; x++)
        {
            int r16;
            int g16;
            int b16;
            int a16;

            // Bytes 0x34, 0x12 read as 0x1234 in this branch and as 0x3412 in the other.
            if (le)
            {
                r16 = (buffer.getByte(offset + 1) & 0xff) << 8 | (buffer.getByte(offset) & 0xff);
                g16 = (buffer.getByte(offset + 3) & 0xff) << 8 | (buffer.getByte(offset + 2) & 0xff);
                b16 = (buffer.getByte(offset + 5) & 0xff) << 8 | (buffer.getByte(offset + 4) & 0xff);
                a16 = (buffer.getByte(offset + 7) & 0xff) << 8 | (buffer.getByte(offset + 6) & 0xff);
            }
            else
            {
                r16 = (buffer.getByte(offset) & 0xff) << 8 | (buffer.getByte(offset + 1) & 0xff);
                g16 = (buffer.getByte(offset + 2) & 0xff) << 8 | (buffer.getByte(offset + 3) & 0xff);
                b16 = (buffer.getByte(offset + 4) & 0xff) << 8 | (buffer.getByte(offset + 5) & 0xff);
                a16 = (buffer.getByte(offset + 6) & 0xff) << 8 | (buffer.getByte(offset + 7) & 0xff);
            }

            // Desmultiplica primero en 16 bits
            if (a16 != 0)
            {
                // An alpha of 21845 gives a factor of exactly 3, so red 10000 becomes 30000, which
                // scales to about 116.7 at 8 bits.
                float factor = 65535f / a16;

                r16 = TypeChecks.round(r16 * factor);
                g16 = TypeChecks.round(g16 * factor);
                b16 = TypeChecks.round(b16 * factor);
            }

            // Reduce a 8 bits
            int a8 = TypeChecks.round(a16 * inv16);
            // Unpremultiplied colour is not capped at 65535 first and can be larger. The clamps
            // below keep every channel, alpha included, at most 255.
            int r8 = TypeChecks.round(r16 * inv16);
            int g8 = TypeChecks.round(g16 * inv16);
            int b8 = TypeChecks.round(b16 * inv16);

            // An alpha of 21845 scales to 85. With zero alpha the division above is skipped, the
            // colour stays as read, and alpha becomes 0.
            if (a8 > 255) a8 = 255;
            // Red 30000 at alpha 21845 unpremultiplies to 90000, about 350 at 8 bits, so this
            // clamp sets it to 255.
            if (r8 > 255) r8 = 255;
            if (g8 > 255) g8 = 255;
            if (b8 > 255) b8 = 255;

            // Output alpha is the scaled source alpha; it is not forced to opaque.
            int pixel =
                (a8 << 24) |
                    (r8 << 16) |
                    (g8 << 8) |
                    b8;

            argb[targetIndex[0]++] = pixel;

            offset += step;
        }
    }
}
