/*
 * Packs 3-byte pixels into two bytes each. Every channel is scaled from 0..255 to 0..31 with
 * rounding. The first source byte lands in bits 0-4, the second in bits 5-9 and the third in bits
 * 10-14, and the result is written low byte first.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.ColorSpace;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb24ToRgb555IndexedConverter extends PixelConverter
{
	private static final int channelMask = 0x1F;
	private static final int bytesPerPixel = 3;

	public Rgb24ToRgb555IndexedConverter(int srcBitsPerPixel, int destBitsPerPixel, int alignmentLineWidth, ColorSpace srcColorSpace, Rectangle2 channelSize, ColorSpace destColorSpace, int colorComponentsCount)
	{
		super(srcBitsPerPixel, destBitsPerPixel, alignmentLineWidth, srcColorSpace, channelSize.copy(), destColorSpace, colorComponentsCount);
	}

	@Override
	protected void convertLine(byte[] srcVector, int srcLineBeginIndex, int srcRowIndex, int pixelsCount, int linesCount, byte[] destVector, int destLineBeginIndex, int destLineSize)
	{
		int redComponent;
		int greenComponent;
		int blueComponent;
		int currentSrcLineBeginIndex;
		int currentDestLineBeginIndex;
		int dataOffset;
		for (int lineIndex = 0; lineIndex < linesCount; lineIndex++)
		{
			currentSrcLineBeginIndex = (srcLineBeginIndex + srcLineSize * lineIndex);
			currentDestLineBeginIndex = (lineIndex * destLineSize + destLineBeginIndex);
			for (int i = 0; i < pixelsCount; i++)
			{
				dataOffset = currentSrcLineBeginIndex + (i * bytesPerPixel);

				// Dividing by the constant and adding 0.5 rounds to the nearest 5-bit step, so 255
				// maps to 31 and 0 maps to 0.
				redComponent = (int) (((double) ((srcVector[dataOffset++] & 0xFF) / 8.225806451612904) + 0.5d));
				greenComponent = (int) (((double) ((srcVector[dataOffset++] & 0xFF) / 8.225806451612904) + 0.5d));
				blueComponent = (int) (((double) ((srcVector[dataOffset] & 0xFF) / 8.225806451612904) + 0.5d));

				int res = (redComponent & channelMask) |
						((greenComponent & channelMask) << 5) |
						((blueComponent & channelMask) << 10);

				// The destination index itself advances two bytes per pixel; e.g. source 255, 0, 0
				// gives 0x001F, written as 0x1F then 0x00.
				destVector[currentDestLineBeginIndex++] = (byte) (res & 0x000000FF);
				destVector[currentDestLineBeginIndex++] = (byte) ((res & 0x0000FF00) >> 8);
			}
		}
	}
}
