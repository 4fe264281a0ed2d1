/*
 * Widens 3-byte pixels to 4 bytes by copying the three color bytes in their original order and
 * adding 255 as the fourth byte. convertLine walks linesCount rows, converting pixelsCount pixels
 * in each. Source rows are srcLineSize bytes apart and destination rows are destLineSize bytes
 * apart.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.ColorSpace;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb24ToRgb32Converter
		extends PixelConverter
{
	private static final int bytesPerPixel = 3;

	// /
	// / <summary>
	// / Creates a new instance of PixelConverter
	// / </summary>
	// /
	// / <param name="srcBitsPerPixel">Source bits per pixel</param>
	// / <param name="destBitsPerPixel">Destination bits per pixel</param>
	// / <param name="lineWidth">Line width</param>
	// / <param name="sourceColorSpace">Source color space</param>
	// / <param name="Channel">Channel or component width and height</param>
	// / <param name="destColorSpace">Destination color space</param>
	// / <param name="conponentNum">Number of components or channels</param>
	public Rgb24ToRgb32Converter(int srcBitsPerPixel, int destBitsPerPixel, int lineWidth, ColorSpace sourceColorSpace,
			Rectangle2 Channel, ColorSpace destColorSpace, int conponentNum)
	{
		super(srcBitsPerPixel, destBitsPerPixel, lineWidth, sourceColorSpace, Channel.copy(), destColorSpace,
				conponentNum);
	}

	@Override
	protected void convertLine(byte[] srcVector, int srcLineBeginIndex, int srcRowIndex, int pixelsCount, int linesCount,
			byte[] destVector, int destLineBeginIndex, int destLineSize)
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
				// The destination step is 4 bytes against a source step of 3, so each destination
				// row must hold pixelsCount * 4 bytes from its start.
				currentDestDataOffset = currentDestLineBeginIndex + (i * 4);

				// Masking with 0xFF and casting back to byte leaves each bit pattern unchanged;
				// e.g. source 200, 100, 50 is written as 200, 100, 50, 255.
				firstComponent = (int) (srcVector[currentSrcDataOffset++] & 0xFF);
				secondComponent = (int) (srcVector[currentSrcDataOffset++] & 0xFF);
				thirdComponent = (int) (srcVector[currentSrcDataOffset++] & 0xFF);

				destVector[currentDestDataOffset + 0] = (byte) firstComponent;
				destVector[currentDestDataOffset + 1] = (byte) secondComponent;
				destVector[currentDestDataOffset + 2] = (byte) thirdComponent;
				// The fourth byte is always 255, since the source has no alpha byte to carry over.
				destVector[currentDestDataOffset + 3] = (byte) 255;
			}
		}
	}
}
