/*
 * Converts a block of four-byte pixel rows into 16-bit pixels. Three intermediate channels, each
 * source byte n times the fourth byte rescaled to 0..255, are rounded to 5 bits each and packed
 * into one two-byte value written low byte first. Each pixel's source position is recomputed from
 * its column, while the target position is a running cursor advanced 2 bytes per pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

public class CmykToRgb555Converter extends GroupCode {
    private static final int fiveBitMask=0x1F;
    private static final int nibbleShift=4;
       
    public CmykToRgb555Converter(int sourceLineSize, int sourceComponentCount, int targetComponentCount, PixelFormat sourceColorSpace, Rectangle2 sourceRectangle, PixelFormat targetColorSpace, int targetLineSize) {
        super(sourceLineSize, sourceComponentCount, targetComponentCount, sourceColorSpace, sourceRectangle.getBitsPerLine(), targetColorSpace, targetLineSize);
    }

	@Override
    protected void convertRow(byte[] sourceBuffer, int sourceOffset, int sourceLeftX, int sourceWidthInPixels, int sourceHeightInPixels, byte[] targetBuffer, int targetOffset, int targetLineSize) {
        for (int lineOffset = 0; lineOffset < sourceHeightInPixels; lineOffset++) {
            int alignedSourceOffset = sourceOffset + (lineOffset * this.sourceLineSize);
            int alignedTargetOffset = targetOffset + (lineOffset * targetLineSize);
            for (int columnOffset = 0; columnOffset < sourceWidthInPixels; columnOffset++) {
                // Convert this pixel:
            	
                int sourceIndex = alignedSourceOffset + (columnOffset * 4);

                double c = (1 - (double)(sourceBuffer[sourceIndex++] & 0xFF) / 255);
                double m = (1 - (double)(sourceBuffer[sourceIndex++] & 0xFF) / 255);
                double y = (1 - (double)(sourceBuffer[sourceIndex++] & 0xFF) / 255);
                // The fourth byte is read without incrementing, because sourceIndex is rebuilt
                // from the column for the next pixel.
                double k = (1 - (double)(sourceBuffer[sourceIndex] & 0xFF) / 255);

                // Each channel is clamped to 0..255 before the byte cast, and the & 0xFF below
                // turns it back into 0..255.
                byte red = (byte) (int) MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - c) * (1 - k)));
                byte green = (byte) (int) MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - m) * (1 - k)));
                byte blue = (byte) (int) MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - y) * (1 - k)));

                // 255 / 31: scales an 8-bit channel down to 5 bits
                byte byte_blue = (byte) (int)((blue & 0xFF) / 8.225806451612904 + 0.5);
                // Adding 0.5 before truncation rounds to the nearest value: 128 / 8.2258 = 15.56
                // becomes 16, and 255 gives 31, the largest 5-bit value.
                byte byte_green = (byte) (int)((green & 0xFF) / 8.225806451612904 + 0.5);
                byte byte_red = (byte) (int)((red & 0xFF) / 8.225806451612904 + 0.5);

                // Blue occupies bits 0-4, green bits 5-9 and red bits 10-14, with bit 15 left at
                // 0. Red 31 with green and blue 0 packs to 0x7C00.
                int rgb555Pixel = (byte_blue & fiveBitMask)
                                  | (byte_green & fiveBitMask) << 5
                        		  | (byte_red & fiveBitMask) << 10;

                // Store the result:
                targetBuffer[alignedTargetOffset++] = (byte) (rgb555Pixel & 0xFF);
                // The low byte comes first, so 0x7C00 is stored as 0x00 followed by 0x7C.
                targetBuffer[alignedTargetOffset++] = (byte) ((rgb555Pixel & 0xFF00) >> 8);
            }
        }
    }
}
