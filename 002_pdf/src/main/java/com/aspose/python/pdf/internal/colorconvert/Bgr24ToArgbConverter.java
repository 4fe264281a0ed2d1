/*
 * Converts rows of 3-byte pixels into 4-byte pixels. For each pixel, the source bytes are read as
 * blue, green, red and written back as red, green, blue, followed by 255. convertLine handles
 * linesCount rows: each source row starts srcLineSize bytes after the previous one, and each
 * destination row starts destLineSize bytes after the previous one.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.ColorSpace;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Bgr24ToArgbConverter extends PixelConverter
{
	private static final int bytesPerPixel = 3;

	public Bgr24ToArgbConverter(int srcBitsPerPixel, int destBitsPerPixel, int alignmentLineWidth, ColorSpace srcColorSpace, Rectangle2 channelSize, ColorSpace destColorSpace, int colorComponentsCount)
	{
		super(srcBitsPerPixel, destBitsPerPixel, alignmentLineWidth, srcColorSpace, channelSize.copy(), destColorSpace, colorComponentsCount);
	}

	@Override
	protected void convertLine(byte[] srcVector, int srcLineBeginIndex, int srcRowIndex, int pixelsCount, int linesCount, byte[] destVector, int destLineBeginIndex, int destLineSize)
	{
		int b;
		int g;
		int r;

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
				// The destination steps 4 bytes per pixel against 3 in the source, so each
				// destination row needs room for pixelsCount * 4 bytes from its start.
				currentDestDataOffset = currentDestLineBeginIndex + (i * 4);

				b = (int) (srcVector[currentSrcDataOffset++]);
				g = (int) (srcVector[currentSrcDataOffset++]);
				r = (int) (srcVector[currentSrcDataOffset++]);

				byte rByte = (byte) r;
				byte gByte = (byte) g;
				byte bByte = (byte) b;
				// The fourth byte is fixed at 255 because the 3-byte source carries no alpha; e.g.
				// source bytes 10, 20, 30 are written as 30, 20, 10, 255.
				byte aByte = (byte) 255;

				destVector[currentDestDataOffset++] = rByte;
				destVector[currentDestDataOffset++] = gByte;
				destVector[currentDestDataOffset++] = bByte;
				destVector[currentDestDataOffset++] = aByte;

			}
		}
	}
}
