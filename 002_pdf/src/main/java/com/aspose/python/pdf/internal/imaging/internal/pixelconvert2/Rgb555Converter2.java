/*
 * Packs a block of four-byte pixel rows into 16-bit pixels: source bytes one to three are taken as
 * red, green and blue, each rounded to 5 bits, and the fourth byte is skipped. Rows start from the
 * strides; within a row the source moves 4 bytes and the target 2 bytes per pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb555Converter2 extends GroupCode {
    private static final int fiveBitMask=0x1F;
    private static final int nibbleShift=4;

	public Rgb555Converter2(int sourceLineSize, int sourceComponentCount, int targetComponentCount, PixelFormat sourceColorSpace, Rectangle2 sourceRectangle, PixelFormat targetColorSpace, int targetLineSize)
	{
		super(sourceLineSize, sourceComponentCount, targetComponentCount, sourceColorSpace, sourceRectangle.getBitsPerLine(), targetColorSpace, targetLineSize);
	}

	@Override
	protected void convertRow(byte[] sourceBuffer, int sourceOffset, int sourceLeftX, int sourceWidthInPixels, int sourceHeightInPixels,byte[] targetBuffer, int targetOffset, int targetLineSize)
	{		
        for (int lineOffset = 0; lineOffset < sourceHeightInPixels; lineOffset++) {
            int sourceIndex = sourceOffset + (lineOffset * this.sourceLineSize);
            int targetIndex = targetOffset + (lineOffset * targetLineSize);
            for (int columnOffset = 0; columnOffset < sourceWidthInPixels; columnOffset++) {
                byte red = sourceBuffer[sourceIndex++];
                byte green = sourceBuffer[sourceIndex++];
                byte blue = sourceBuffer[sourceIndex++];
                sourceIndex++;
                
                // 255 / 31: scales an 8-bit channel down to 5 bits
                byte byte_blue = (byte) (int)((blue & 0xFF) / 8.225806451612904 + 0.5);
                // Each channel is rounded to the nearest value: 64 / 8.2258 + 0.5 = 8.28 is stored
                // as 8.
                byte byte_green = (byte) (int)((green & 0xFF) / 8.225806451612904 + 0.5);
                byte byte_red = (byte) (int)((red & 0xFF) / 8.225806451612904 + 0.5);

                // Blue occupies bits 0-4, green bits 5-9 and red bits 10-14, with bit 15 left at
                // 0. Source (0, 255, 0) packs to 31 << 5 = 0x03E0.
                int rgb555Pixel = (byte_blue & fiveBitMask)
                                  | (byte_green & fiveBitMask) << 5
                        		  | (byte_red & fiveBitMask) << 10;

                // The low byte is stored first, so 0x03E0 is written as 0xE0 followed by 0x03.
                targetBuffer[targetIndex++] = (byte) (rgb555Pixel & 0xFF);
                targetBuffer[targetIndex++] = (byte) ((rgb555Pixel & 0xFF00) >> 8);
            }
        }
	}
}
