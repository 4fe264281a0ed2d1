/*
 * Converts rows of 4-byte Y, Cb, Cr, K pixels into 4-byte pixels. The first three bytes are 255
 * minus the red, green and blue derived from Y, Cb and Cr, and the K byte is copied unchanged.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class YcckToCmykAlphaDecoder extends PixelConverter {
    public YcckToCmykAlphaDecoder(int width, int height, int bitsPerPixel, PixelFormat sourceColorSpace, Rectangle2 sourceRegion, PixelFormat destColorSpace, int destBpp) {
        super(width, height, bitsPerPixel, sourceColorSpace, sourceRegion.copy(), destColorSpace, destBpp);
    }

    @Override
    protected void convertLine(byte[] srcData, int srcOffset, int srcStartCol, int colCount, int rowCount, byte[] destData, int destOffset, int destBytesPerRow) {
        // The result is unused
        PassThroughConverter.getBytesPerPixel();
        for (int row = 0; row < rowCount; ++row) {
            int srcPos = srcOffset + (srcLineSize * row);
            int destPos = (row * destBytesPerRow) + destOffset;
            int s = srcPos;
            for (int col = 0; col < colCount; ++col) {
                byte y = srcData[s++];
                byte cb1 = srcData[s++];
                byte cr = srcData[s++];
                byte k = srcData[s++];

                // The constants fold in the chroma centre: 179.456 = 1.402 * 128, 135.45984 =
                // (0.34414 + 0.71414) * 128 and 226.816 = 1.772 * 128. For y = 100 and cr = 128, c
                // is 155 up to floating-point rounding.
                double c = 255 - ((y & 255) + (cr & 255) * 1.402 - 179.456);
                double m = 255 - ((y & 255) - 0.34414 * (cb1 & 255) - 0.71414 * (cr & 255) + 135.45984);
                double b1 = 255 - ((y & 255) + 1.772 * (cb1 & 255) - 226.816);

                // Clamped to 0..255, after which the cast truncates toward zero; values above 127
                // are stored as negative bytes.
                destData[destPos++] = (byte) MathHelper.max(0.0, MathHelper.min(255.0, c));
                destData[destPos++] = (byte) MathHelper.max(0.0, MathHelper.min(255.0, m));
                destData[destPos++] = (byte) MathHelper.max(0.0, MathHelper.min(255.0, b1));
                destData[destPos++] = k;
            }
        }
    }
}
