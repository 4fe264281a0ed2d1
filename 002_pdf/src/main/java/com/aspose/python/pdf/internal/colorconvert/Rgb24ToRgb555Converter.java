/*
 * Reduces 3-byte pixels to 16-bit 5-5-5 values. Each 8-bit channel is scaled to 0..31 with
 * rounding. The third source byte goes in bits 0-4, the second in bits 5-9 and the first in bits
 * 10-14, and each value is stored low byte first in two destination bytes.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.ColorSpace;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb24ToRgb555Converter extends PixelConverter
{
	private static final int channelMask = 0x1F;
	private static final int bytesPerPixel = 3;

	public Rgb24ToRgb555Converter(int srcBitsPerPixel, int destBitsPerPixel, int alignmentLineWidth, ColorSpace srcColorSpace, Rectangle2 channelSize, ColorSpace destColorSpace, int colorComponentsCount)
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
		int currentSrcDataOffset;
		int currentDestDataOffset;
		for (int lineIndex = 0; lineIndex < linesCount; lineIndex++)
		{
			currentSrcLineBeginIndex = (srcLineBeginIndex + srcLineSize * lineIndex);
			currentDestLineBeginIndex = (lineIndex * destLineSize + destLineBeginIndex);
			for (int i = 0; i < pixelsCount; i++)
			{
				currentSrcDataOffset = currentSrcLineBeginIndex + (i * bytesPerPixel);
				// each destination pixel takes two bytes
				currentDestDataOffset = currentDestLineBeginIndex + (i * 2);

				// Dividing by this constant and adding 0.5 before truncating rounds to the nearest
				// 5-bit level: 255 gives 31.5 and thus 31, 128 gives about 16.06 and thus 16, and
				// 0 gives 0.
				redComponent = (int) (((double) ((srcVector[currentSrcDataOffset] & 0xFF) / 8.225806451612904) + 0.5d));
				greenComponent = (int) (((double) ((srcVector[currentSrcDataOffset + 1] & 0xFF) / 8.225806451612904) + 0.5d));
				blueComponent = (int) (((double) ((srcVector[currentSrcDataOffset + 2] & 0xFF) / 8.225806451612904) + 0.5d));

				int res = (blueComponent & channelMask) |
						((greenComponent & channelMask) << 5) |
						((redComponent & channelMask) << 10);

				// Bit 15 stays zero; e.g. source 255, 0, 0 packs to 0x7C00, written as 0x00 then
				// 0x7C.
				destVector[currentDestDataOffset] = (byte) (res & 0x000000FF);
				destVector[currentDestDataOffset + 1] = (byte) ((res & 0x0000FF00) >> 8);
			}
		}
	}
}
