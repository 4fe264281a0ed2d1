/*
 * Maps 4-byte pixels to palette indices and packs the indices into destination bytes, highest slot
 * first. The four source bytes are combined into one int, with the fourth byte as the top eight
 * bits, and passed to getNearestColorIndex. The result is checked against maxIndex and ORed into
 * pendingByte at the current shift. That byte is written once its slots are used or the row ends.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.colors.Palette;
import com.aspose.python.pdf.internal.imaging.ColorSpace;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb32PaletteBitPackConverter extends PaletteBitPackConverterBase
{
	private byte pendingByte;

	public Rgb32PaletteBitPackConverter(int srcBitsPerPixel, int destBitsPerPixel, int alignmentLineWidth, ColorSpace srcColorSpace, Rectangle2 channelSize, ColorSpace destColorSpace, int colorComponentsCount, Palette destinationPalette, int overflowValue)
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
				// rowByteLength is srcBitsPerPixel / 8, so with 32-bit input each pixel starts 4
				// bytes after the previous one.
				int dataOffset = currentSrcLineBeginIndex + (i * rowByteLength);

				byte r = srcVector[dataOffset++];
				byte g = srcVector[dataOffset++];
				byte b = srcVector[dataOffset++];
				byte a = srcVector[dataOffset];

				int color = (a & 0xFF) << 24 | (b & 0xFF) << 16 | (g & 0xFF) << 8 | (r & 0xFF);
				int paletteIndex = destinationPalette.getNearestColorIndex(color);
				if (paletteIndex > maxIndex)
				{
					paletteIndex = overflowValue;
				}
				byte value = (byte) (paletteIndex << pending);
				pendingByte = (byte) (0x000000FF & pendingByte | (value & 0x000000FF));
				pending -= destBitsPerPixel;
				// With 1-bit output, pending runs from 7 down to 0, so eight pixels fill a byte
				// before it is written; a shorter row tail is written with its unused low bits
				// zero.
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
