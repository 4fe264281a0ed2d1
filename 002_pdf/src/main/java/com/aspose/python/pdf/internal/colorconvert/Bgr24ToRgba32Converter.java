/*
 * Expands 3-byte pixels to 4 bytes: the three color bytes are written in reverse order and 255 is
 * appended as the fourth byte. Rows are handled one at a time, with each source row srcLineSize
 * bytes after the previous and each destination row destLineSize bytes after it. pixelsCount
 * pixels are converted per row.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.ColorSpace;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Bgr24ToRgba32Converter extends PixelConverter
{
	private static final int bytesPerPixel = 3;

	public Bgr24ToRgba32Converter(int srcBitsPerPixel, int destBitsPerPixel, int alignmentLineWidth, ColorSpace srcColorSpace, Rectangle2 channelSize, ColorSpace destColorSpace, int colorComponentsCount)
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
		int currentSrcDataOffset;
		int currentDestDataOffset;
		for (int lineIndex = 0; lineIndex < linesCount; lineIndex++)
		{
			currentSrcLineBeginIndex = (srcLineBeginIndex + srcLineSize * lineIndex);
			currentDestLineBeginIndex = (lineIndex * destLineSize + destLineBeginIndex);
			for (int i = 0; i < pixelsCount; i++)
			{
				currentSrcDataOffset = currentSrcLineBeginIndex + (i * bytesPerPixel);
				// The destination advances 4 bytes per pixel against 3 in the source, so each
				// destination row needs pixelsCount * 4 bytes; e.g. source 5, 6, 7 is written as
				// 7, 6, 5, 255.
				currentDestDataOffset = currentDestLineBeginIndex + (i * 4);

				firstComponent = (int) (srcVector[currentSrcDataOffset++]);
				secondComponent = (int) (srcVector[currentSrcDataOffset++]);
				thirdComponent = (int) (srcVector[currentSrcDataOffset++]);

				destVector[currentDestDataOffset + 0] = (byte) thirdComponent;
				destVector[currentDestDataOffset + 1] = (byte) secondComponent;
				destVector[currentDestDataOffset + 2] = (byte) firstComponent;
				destVector[currentDestDataOffset + 3] = (byte) 255;
			}
		}
	}
}
