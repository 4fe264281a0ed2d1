/*
 * Converts premultiplied 16-bit RGBA pixels into straight colour that stays at 16 bits, packed
 * into one 64-bit long per pixel with alpha in the top 16 bits. Samples are read in the byte order
 * chosen at construction. When alpha is not zero, the colour samples are divided by alpha and
 * capped at 0xFFFF. Nothing carries over between pixels.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Decodifica 64-bit RGBA intercalado (16 bits per component) por pixel a long ARGB.
 *
 * Formato de datos:
 * - 64 bits per píxel (16 bits per component)
 * - [R16][G16][B16][A16] orden de componentes
 * - 0x4949 ('II'): orden de bytes little-endian; cualquier otro valor: big-endian
 */
public class Rgba64ToLongDecoder extends PixelRowWriter
{
    /**
     * Stride between pixels, the first constructor argument divided by 8; 64 gives the eight bytes
     * read per pixel.
     */
    private final int bytesPerPixel;
    /**
     * Set only for byte order 0x4949; any other value reads big-endian.
     */
    private final boolean littleEndian;

    public Rgba64ToLongDecoder(int bitsPerComponent, int componentCount, int channelCount, Rectangle2 bounds, int byteOrder)
    {
        super(bitsPerComponent, componentCount, channelCount, bounds.Clone());
        this.bytesPerPixel = bitsPerComponent / 8;
        // II = 0x4949 = 18761
        this.littleEndian = (byteOrder == 0x4949);
    }

    @Override
    protected void writeSpan(Object target, int[] targetIndex, PixelBuffer buffer, int bufferPos, int y, int width)
    {
        long[] longArgb = TypeChecks.cast(target, long[].class);

        int offset = bufferPos;
        final int step = bytesPerPixel;
        boolean le = littleEndian;

        for (int x = 0; x < width; x++)
        {
            int r16;
            int g16;
            int b16;
            int a16;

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

            // Desmultiplicar los componentes premultiplicados por el alfa
            if (a16 != 0)
            {
                // An alpha of 21845 gives a factor of 3: red 10000 becomes 30000, and red 30000
                // becomes 90000, which is capped below. Zero alpha skips this step and leaves the
                // colour as read.
                float factor = 65535f / a16;

                r16 = TypeChecks.round(r16 * factor);
                g16 = TypeChecks.round(g16 * factor);
                b16 = TypeChecks.round(b16 * factor);
            }

            // Capping keeps each colour inside its 16-bit slot; 90000 is 0x15F90 and would
            // otherwise spill into the neighbouring channel's bits.
            if (r16 > 0xFFFF) r16 = 0xFFFF;
            if (g16 > 0xFFFF) g16 = 0xFFFF;
            if (b16 > 0xFFFF) b16 = 0xFFFF;

            // Alpha stays as read. Values of 0x8000 and above make the packed long negative as a
            // signed number.
            long packed = (long)a16 << 48 |
                          (long)r16 << 32 |
                          (long)g16 << 16 |
                          (long)b16;

            longArgb[targetIndex[0]++] = packed;

            offset += step;
        }
    }
}
