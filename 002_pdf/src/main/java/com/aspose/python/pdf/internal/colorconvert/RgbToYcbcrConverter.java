/*
 * Converts 3-byte pixels, read as red, green, blue, into 3-byte Y, Cb, Cr pixels using integer
 * lookup tables built in the constructor. The tables hold each coefficient times every byte value
 * in 16.16 fixed point. Rounding and the 128 chroma offset are folded into some entries, so each
 * output byte needs only three lookups, two additions and a 16-bit shift.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.ColorSpace;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class RgbToYcbcrConverter extends PixelConverter
{

	private static int toFixed16(double value)
	{
		// Scales to 16.16 fixed point and rounds to nearest; e.g. 0.299 becomes 19595.264 + 0.5,
		// truncated to 19595.
		value *= (1 << 16);
		value += 0.5;
		return (int) value;
	}

	/**
	 * These are start offsets of 256-entry sections inside yuvTable, whose eight sections cover
	 * indices 0 to 2047.
	 */
	private static final int offsetYR = 0;
	private static final int offsetYG = 256;
	private static final int offsetYB = 512;
	private static final int offsetCbR = 768;
	private static final int offsetCbG = 1024;
	private static final int offsetCbB = 1280;
	private static final int offsetCrR = 1280;
	private static final int offsetCrG = 1536;
	private static final int offsetCrB = 1792;

	private static final int tableSize = 256 * 8;
	private static final int tableShift = 16;
	/**
	 * Adding 128 << 16 centres Cb and Cr on 128 after the shift, and halfOffset is one half in
	 * 16.16, used for rounding.
	 */
	private static final int roundingBias = 128 << tableShift;
	private static final int halfOffset = 0x8000;

	private final int[] yuvTable;

	public RgbToYcbcrConverter(int srcBitsPerPixel, int destBitsPerPixel, int alignmentLineWidth, ColorSpace srcColorSpace, Rectangle2 channelSize, ColorSpace destColorSpace, int colorComponentsCount)
	{
		super(srcBitsPerPixel, destBitsPerPixel, alignmentLineWidth, srcColorSpace, channelSize.copy(), destColorSpace, colorComponentsCount);
		/*
		 * R g b [0] [1] [2] Y 0.299000 0.587000 0.114000 Cb -0.168736 -0.331264
		 * 0.500000 Cr 0.500000 -0.418688 -0.081312
		 */

		int[] _yuvTable = this.yuvTable = new int[tableSize];

		for (int i = 0; i <= 255; i++)
		{
			_yuvTable[offsetYR + i] = toFixed16(0.299) * i;
			_yuvTable[offsetYG + i] = toFixed16(0.587) * i;
			// The added 32768 is one half in 16.16, so Y rounds to nearest. The three Y factors
			// are 19595 + 38470 + 7471 = 65536, so white 255, 255, 255 gives exactly 255 and black
			// gives 0.
			_yuvTable[offsetYB + i] = toFixed16(0.114) * i + 32768;

			_yuvTable[offsetCbR + i] = -(toFixed16(0.16874)) * i;
			_yuvTable[offsetCbG + i] = -(toFixed16(0.33126)) * i;
			// the Cr red coefficient is also 0.5, so offsetCrR shares this entry
			_yuvTable[offsetCbB + i] = (toFixed16(0.5)) * i + roundingBias + halfOffset - 1;

			_yuvTable[offsetCrG + i] = -(toFixed16(0.41869)) * i;
			_yuvTable[offsetCrB + i] = -(toFixed16(0.08131)) * i;
		}

	}

	@Override
	protected void convertLine(byte[] srcVector, int srcLineBeginIndex, int srcRowIndex, int pixelsCount, int linesCount, byte[] destVector, int destLineBeginIndex, int destLineSize)
	{
		int currentSrcLineBeginIndex;
		int currentDestLineBeginIndex;

		final int destLinesDepth = destLineSize;

		for (int lineIndex = 0; lineIndex < linesCount; lineIndex++)
		{
			currentSrcLineBeginIndex = (srcLineBeginIndex + srcLineSize * lineIndex);
			currentDestLineBeginIndex = (lineIndex * destLinesDepth + destLineBeginIndex);

			// This is the exclusive end index of this row's output, pixelsCount * 3 bytes past the
			// row start.
			int currentYCbCrLineSize = currentDestLineBeginIndex + pixelsCount * 3;

			// with this line - every source line is packed to YCbCr packed format
			for (int i = currentDestLineBeginIndex, j = currentSrcLineBeginIndex; i < currentYCbCrLineSize; i += 3, j += 3)
			{
				byte r = srcVector[j + 0];
				byte g = srcVector[j + 1];
				byte b = srcVector[j + 2];

				// Addition binds tighter than >>, so the three entries are summed before the
				// shift. For white, the Cb factors cancel and Cb = (128 << 16 + 32767) >> 16 =
				// 128; Cr is 128 in the same way.
				destVector[i + 0] = (byte) (yuvTable[offsetYR + (r & 0x000000FF)] + yuvTable[offsetYG + (g & 0x000000FF)] +
						yuvTable[offsetYB + (b & 0x000000FF)] >> tableShift);
				destVector[i + 1] = (byte) (yuvTable[offsetCbR + (r & 0x000000FF)] + yuvTable[offsetCbG + (g & 0x000000FF)] +
						yuvTable[offsetCbB + (b & 0x000000FF)] >> tableShift);
				destVector[i + 2] = (byte) (yuvTable[offsetCrR + (r & 0x000000FF)] + yuvTable[offsetCrG + (g & 0x000000FF)] +
						yuvTable[offsetCrB + (b & 0x000000FF)] >> tableShift);
			}
		}

	}
}
