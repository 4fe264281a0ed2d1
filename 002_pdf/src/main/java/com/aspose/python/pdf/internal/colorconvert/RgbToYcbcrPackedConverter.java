/*
 * Converts rows of 3-byte pixels into 3-byte Y, Cb, Cr pixels through an int lookup table filled
 * once in the constructor. Each output byte is the sum of three table entries, one per color
 * channel, shifted right by 16. Rounding and the 128 chroma offset are stored inside the entries,
 * so convertLine needs no further arithmetic.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.ColorSpace;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Uses the same 16.16 tables as RgbToYcbcrConverter. convertLine converts pixelsCount pixels
 * of each of linesCount rows, starting at srcLineBeginIndex and destLineBeginIndex.
 */
public class RgbToYcbcrPackedConverter extends PixelConverter
{

	private static int toFixed16(double value)
	{
		// Multiplies by 65536 and adds 0.5 so the cast rounds to nearest; e.g. 0.5 becomes exactly
		// 32768.
		value *= (1 << 16);
		value += 0.5;
		return (int) value;
	}

	private static final int offsetYR = 0;
	private static final int offsetYG = 256;
	private static final int offsetYB = 512;
	private static final int offsetCbR = 768;
	private static final int offsetCbG = 1024;
	private static final int offsetCbB = 1280;
	private static final int offsetCrR = 1280;
	private static final int offsetCrG = 1536;
	private static final int offsetCrB = 1792;

	/**
	 * Eight sections of 256 entries start at offsets 0 to 1792, and offsetCrR reuses the section
	 * at offsetCbB.
	 */
	private static final int tableSize = 256 * 8;
	private static final int tableShift = 16;
	private static final int roundingBias = 128 << tableShift;
	private static final int halfOffset = 0x8000;

	private final int[] yuvTable;

	public RgbToYcbcrPackedConverter(int srcBitsPerPixel, int destBitsPerPixel, int alignmentLineWidth, ColorSpace srcColorSpace, Rectangle2 channelSize, ColorSpace destColorSpace, int colorComponentsCount)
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
			// The added 32768 is one half in 16.16, so Y rounds to nearest; since 19595 + 38470 +
			// 7471 = 65536, white maps to Y 255 and black to 0.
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
		// source pixels are stored in BGR order; each of linesCount rows starts srcLineSize bytes after the last
		for (int line = 0; line < linesCount; line++)
		{
			int lineBegin = srcLineBeginIndex + srcLineSize * line;
			// j starts destLineSize bytes further on for each row, and both indices move 3 bytes
			// per pixel, so each row writes pixelsCount * 3 bytes from its start.
			for (int i = lineBegin, j = destLineBeginIndex + destLineSize * line; i < lineBegin + pixelsCount * 3; i += 3, j += 3)
			{
				byte b = srcVector[i];
				byte g = srcVector[i + 1];
				byte r = srcVector[i + 2];

				// The sum is taken before >> 16 because + binds tighter; e.g. source bytes 0, 0,
				// 255 give red 255 and Y = (19595 * 255 + 32768) >> 16 = 76.
				destVector[j] = (byte) (yuvTable[offsetYR + (r & 0x000000FF)] + yuvTable[offsetYG + (g & 0x000000FF)] +
						yuvTable[offsetYB + (b & 0x000000FF)] >> tableShift);
				destVector[j + 1] = (byte) (yuvTable[offsetCbR + (r & 0x000000FF)] + yuvTable[offsetCbG + (g & 0x000000FF)] +
						yuvTable[offsetCbB + (b & 0x000000FF)] >> tableShift);
				destVector[j + 2] = (byte) (yuvTable[offsetCrR + (r & 0x000000FF)] + yuvTable[offsetCrG + (g & 0x000000FF)] +
						yuvTable[offsetCrB + (b & 0x000000FF)] >> tableShift);
			}
		}

	}
}
