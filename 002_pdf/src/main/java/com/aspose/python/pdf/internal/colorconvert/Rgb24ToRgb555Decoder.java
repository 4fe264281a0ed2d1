/*
 * Converts rows of 4-byte pixels, read as red, green, blue and an ignored fourth byte, into 16-bit
 * RGB555 values stored low byte first.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * RGB24 (8-bit RGB) to RGB555 converter.
 *
 * Converts RGB (8 bits per channel, with an ignored fourth byte per pixel) to 16-bit RGB555 format.
 */
public class Rgb24ToRgb555Decoder extends PixelConverter {

    private static final int MAX_5_BIT = 31;

    private static final int BYTES_PER_PIXEL = 4;

    public Rgb24ToRgb555Decoder( int width, int height, int bitsPerPixel,  PixelFormat sourceColorSpace,
            Rectangle2 sourceRegion,  PixelFormat destColorSpace, int destBpp) {
        super(width, height, bitsPerPixel, sourceColorSpace, sourceRegion.copy(), destColorSpace, destBpp);
    }

    @Override
    protected void convertLine(byte[] srcData, int srcOffset, int srcStartCol, int colCount, int rowCount, byte[] destData, int destOffset,
            int destBytesPerRow) {
        for (int row = 0; row < rowCount; ++row) {
            int srcPos = srcOffset + (srcLineSize * row);
            int destPos = (row * destBytesPerRow) + destOffset;
            int s = srcPos;
            for (int col = 0; col < colCount; ++col) {
                byte red = srcData[s++];
                byte green = srcData[s++];
                byte blue = srcData[s++];
                // Skips the fourth source byte, keeping the four-byte source stride.
                ++s;

                // Scales 0..255 to 0..31 with rounding: 200 / (255 / 31) + 0.5 = 24.81, truncated
                // to 24, while 255 maps to 31.
                int r5 = (int) ((double) (red & 0xFF) / (255.0 / MAX_5_BIT) + 0.5);
                int g5 = (int) ((double) (green & 0xFF) / (255.0 / MAX_5_BIT) + 0.5);
                int b5 = (int) ((double) (blue & 0xFF) / (255.0 / MAX_5_BIT) + 0.5);

                // Bits run 0RRRRRGGGGGBBBBB, and the top bit stays 0.
                int rgb555 = (r5 & 0x1F) << 10 | (g5 & 0x1F) << 5 | (b5 & 0x1F);

                // Low byte first, so white, 0x7FFF, is written as 0xFF and then 0x7F.
                destData[destPos++] = (byte) (rgb555 & 0xFF);
                destData[destPos++] = (byte) ((rgb555 & 0xFF00) >> 8);
            }
        }
    }
}
