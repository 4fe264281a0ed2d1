/*
 * Converts 4-byte pixels to 16-bit 5-5-5 values using only the first three source bytes. Each is
 * scaled from 0..255 to 0..31 with rounding and placed in bits 0-4, 5-9 and 10-14 in source order.
 * The result is written low byte first.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.ColorSpace;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb32ToRgb555Converter extends PixelConverter
{
	private static final int channelMask = 0x1F;
	private static final int bytesPerPixel = 4;

	public Rgb32ToRgb555Converter(int srcBitsPerPixel, int destBitsPerPixel, int alignmentLineWidth, ColorSpace srcColorSpace, Rectangle2 channelSize, ColorSpace destColorSpace, int colorComponentsCount)
	{
		super(srcBitsPerPixel, destBitsPerPixel, alignmentLineWidth, srcColorSpace, channelSize.copy(), destColorSpace, colorComponentsCount);
	}

	@Override
	protected void convertLine(byte[] srcVector, int srcLineBeginIndex, int srcRowIndex, int pixelsCount, int linesCount, byte[] destVector, int destLineBeginIndex, int destLineSize)
	{
		int firstComponent;
		int secondComponent;
		int thirdComponent;
		int currentSrcLineBeginIndex;
		int currentDestLineBeginIndex;
		int dataOffset;
		for (int lineIndex = 0; lineIndex < linesCount; lineIndex++)
		{
			currentSrcLineBeginIndex = (srcLineBeginIndex + srcLineSize * lineIndex);
			currentDestLineBeginIndex = (lineIndex * destLineSize + destLineBeginIndex);
			for (int i = 0; i < pixelsCount; i++)
			{
				// The source steps 4 bytes per pixel, and the fourth byte of each pixel is never
				// read.
				dataOffset = currentSrcLineBeginIndex + (i * bytesPerPixel);

				// Dividing by the constant and adding 0.5 maps 255 to 31 and 0 to 0; e.g. source
				// 0, 0, 255 packs to 0x7C00, written as 0x00 then 0x7C.
				firstComponent = (int) (((double) ((srcVector[dataOffset++] & 0xFF) / 8.225806451612904) + 0.5d));
				secondComponent = (int) (((double) ((srcVector[dataOffset++] & 0xFF) / 8.225806451612904) + 0.5d));
				thirdComponent = (int) (((double) ((srcVector[dataOffset] & 0xFF) / 8.225806451612904) + 0.5d));

				int res = (firstComponent & channelMask) |
						((secondComponent & channelMask) << 5) |
						((thirdComponent & channelMask) << 10);

				destVector[currentDestLineBeginIndex++] = (byte) (res & 0x000000FF);
				destVector[currentDestLineBeginIndex++] = (byte) ((res & 0x0000FF00) >> 8);
			}
		}
	}
}
