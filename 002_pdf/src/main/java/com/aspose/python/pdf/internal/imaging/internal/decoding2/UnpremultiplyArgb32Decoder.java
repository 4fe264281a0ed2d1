/*
 * Converts premultiplied 8-bit R, G, B, A pixels into straight ARGB ints by dividing each colour
 * byte by alpha. Fully transparent pixels become 0. Other pixels keep their alpha, and their
 * colours are scaled up and capped at 255. Each pixel is handled on its own with a fixed byte
 * stride, and no state is kept.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Decodifica píxeles RGBA de 32 bits a ARGB y desmultiplica los canales de color por el alfa.
 */
public class UnpremultiplyArgb32Decoder extends PixelRowWriter
{
    /**
     * Stride between pixels, the first constructor argument divided by 8; 32 gives 4.
     */
    protected final int bytesPerPixel;

    public UnpremultiplyArgb32Decoder(int bitsPerComponent,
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

        for (int x = 0; x < width; x++)
        {
            // Alpha is the fourth byte of each pixel, and the colours are the first three.
            byte aByte = buffer.getByte(offset + 3);

            // Si alfa = 0, se escribe 0
            if ((aByte & 0xFF) == 0)
            {
                // Writing 0 drops any colour bytes and makes the pixel transparent black; it also
                // avoids dividing by zero.
                argb[targetIndex[0]++] = 0;
            }
            else
            {
                // leer RGB premultiplicado
                byte rByteOrig = buffer.getByte(offset);
                byte gByteOrig = buffer.getByte(offset + 1);
                byte bByteOrig = buffer.getByte(offset + 2);

                // Desmultiplicar alfa
                double factor = 255.0 / (aByte & 0xFF);

                // With alpha 128 and red 64: 64 * 1.9922 = 127.5, which rounds to 128. A colour
                // above its alpha would exceed 255, so the clamps follow.
                int rVal = TypeChecks.round((rByteOrig & 0xFF) * factor);
                int gVal = TypeChecks.round((gByteOrig & 0xFF) * factor);
                int bVal = TypeChecks.round((bByteOrig & 0xFF) * factor);

                if (rVal > 255) rVal = 255;
                if (gVal > 255) gVal = 255;
                if (bVal > 255) bVal = 255;

                // Alpha is written unchanged. Example: alpha 51 gives a factor of 5, so colours
                // 10, 20, 30 become 50, 100, 150 and pack to 0x33326496.
                int pixel =
                    ((aByte & 0xFF) << 24) |
                        (rVal << 16) |
                        (gVal << 8) |
                        bVal;

                argb[targetIndex[0]++] = pixel;
            }

            offset += step;
        }
    }
}
