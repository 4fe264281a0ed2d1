/*
 * Converts 3-byte pixels to palette indices and packs them into destination bytes, highest slot
 * first. Each pixel's bytes are combined into one color value and looked up with
 * getNearestColorIndex. The index is shifted into pendingByte, which is written out once its slots
 * are used or the row ends.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.colors.Palette;
import com.aspose.python.pdf.internal.imaging.ColorSpace;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb24PaletteBitPackConverter extends PaletteBitPackConverterBase
{
	private byte pendingByte;

	public Rgb24PaletteBitPackConverter(int srcBitsPerPixel, int destBitsPerPixel, int alignmentLineWidth, ColorSpace srcColorSpace, Rectangle2 channelSize, ColorSpace destColorSpace, int colorComponentsCount, Palette destinationPalette, int overflowValue)
	{
		super(srcBitsPerPixel, destBitsPerPixel, alignmentLineWidth, srcColorSpace, channelSize.copy(), destColorSpace, colorComponentsCount, destinationPalette, overflowValue);
	}

	@Override
	protected void convertRowsPacked(byte[] srcVector, int srcLineBeginIndex, int srcRowIndex, int pixelsCount, int linesCount, byte[] destVector, int destLineBeginIndex, int destLineSize, int bitsSrcOffset)
	{
		int currentSrcLineBeginIndex;
		int currentDestLineBeginIndex;
		for (int lineIndex = 0; lineIndex < linesCount; lineIndex++)
		{
			currentSrcLineBeginIndex = (srcLineBeginIndex + srcLineSize * lineIndex);
			currentDestLineBeginIndex = (lineIndex * destLineSize + destLineBeginIndex);
			int pending = bitsSrcOffset;
			for (int i = 0; i < pixelsCount; i++)
			{
				int dataOffset = currentSrcLineBeginIndex + (i * rowByteLength);

				byte r = srcVector[dataOffset++];
				byte g = srcVector[dataOffset++];
				byte b = srcVector[dataOffset];

				// 24-bit source has no alpha, so the color is fully opaque
				int color = 0xFF000000 | (b & 0xFF) << 16 | (g & 0xFF) << 8 | (r & 0xFF);
				int paletteIndex = destinationPalette.getNearestColorIndex(color);
				if (paletteIndex > maxIndex)
				{
					paletteIndex = overflowValue;
				}
				// Example with 4-bit output and pending starting at 4: index 9 gives 0x90 and
				// pending drops to 0; index 3 ORs in 0x03, pending reaches -4, and 0x93 is
				// written.
				byte value = (byte) (paletteIndex << pending);
				pendingByte = (byte) (0x000000FF & pendingByte | (value & 0x000000FF));
				pending -= destBitsPerPixel;
				// Flushing on the last pixel writes a partly filled byte whose unused low bits are
				// zero, then clears pendingByte so the next row starts empty.
				if (pending < 0 || i + 1 == pixelsCount)
				{
					pending = firstShift;
					destVector[currentDestLineBeginIndex++] = pendingByte;
					pendingByte = 0;
				}
			}
		}
	}
}
