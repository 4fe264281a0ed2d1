/*
 * Reverses the byte order inside each 3-byte pixel, writing source bytes 0, 1, 2 to destination
 * positions 2, 1, 0, so the pixel size stays the same. convertLine processes pixelsCount pixels in
 * each of linesCount rows. Source rows are srcLineSize bytes apart and destination rows are
 * destLineSize bytes apart.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.ColorSpace;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Bgr24ToRgb24Converter extends PixelConverter
{
	private static final int bytesPerPixel = 3;

	public Bgr24ToRgb24Converter(int srcBitsPerPixel, int destBitsPerPixel, int alignmentLineWidth, ColorSpace srcColorSpace, Rectangle2 channelSize, ColorSpace destColorSpace, int colorComponentsCount)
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
				// Both sides use a 3-byte stride, so pixel i sits at the same offset from its row
				// start in source and destination; e.g. source bytes 1, 2, 3 become 3, 2, 1.
				currentDestDataOffset = currentDestLineBeginIndex + (i * bytesPerPixel);

				firstComponent = (int) (srcVector[currentSrcDataOffset + 0]);
				secondComponent = (int) (srcVector[currentSrcDataOffset + 1]);
				thirdComponent = (int) (srcVector[currentSrcDataOffset + 2]);

				destVector[currentDestDataOffset + 0] = (byte) thirdComponent;
				destVector[currentDestDataOffset + 1] = (byte) secondComponent;
				destVector[currentDestDataOffset + 2] = (byte) firstComponent;
			}
		}
	}
}
