package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.ColorSpace;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Reverses the byte order of each 3-byte pixel. This is the same swap as Bgr24ToRgb24Converter, so
 * applying it twice restores the input.
 */
public class Rgb24ToBgr24Converter extends PixelConverter
{
	private static final int bytesPerPixel = 3;

	/**
	 * Creates a new instance of PixelConverter
	 * 
	 * @param srcBitsPerPixel    Source bits per pixel
	 * @param destBitsPerPixel   Destination bits per pixel
	 * @param alignmentLineWidth Line width
	 * @param srcColorSpace      Source color space
	 * @param channelSize        Channel or component width and height
	 * @param destColorSpace     Destination color space
	 * @param colorComponentsCount     Number of components or channels
	 */
	public Rgb24ToBgr24Converter(int srcBitsPerPixel, int destBitsPerPixel, int alignmentLineWidth, ColorSpace srcColorSpace, Rectangle2 channelSize, ColorSpace destColorSpace, int colorComponentsCount)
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
			// Source lines are srcLineSize apart and destination lines are destLineSize apart.
			// Both steps come from lineIndex, not from the bytes already written.
			currentSrcLineBeginIndex = (srcLineBeginIndex + srcLineSize * lineIndex);
			currentDestLineBeginIndex = (lineIndex * destLineSize + destLineBeginIndex);
			for (int i = 0; i < pixelsCount; i++)
			{
				currentSrcDataOffset = currentSrcLineBeginIndex + (i * bytesPerPixel);
				currentDestDataOffset = currentDestLineBeginIndex + (i * bytesPerPixel);

				// These reads are unmasked. A negative int from sign extension is harmless because
				// only its low byte is written back.
				redComponent = (int) (srcVector[currentSrcDataOffset + 0]);
				greenComponent = (int) (srcVector[currentSrcDataOffset + 1]);
				blueComponent = (int) (srcVector[currentSrcDataOffset + 2]);

				destVector[currentDestDataOffset + 0] = (byte) blueComponent;
				destVector[currentDestDataOffset + 1] = (byte) greenComponent;
				destVector[currentDestDataOffset + 2] = (byte) redComponent;
			}
		}
	}
}
