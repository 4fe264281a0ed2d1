/*
 * Converts 4-byte pixels into 3-byte Y, Cb, Cr pixels, reading the first three bytes as red, green
 * and blue and skipping the fourth. The constructor fills fixed-point coefficient tables once, and
 * every convertRow call reads them. Each output byte is three table lookups summed and then
 * shifted right by 16.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class RgbaToYcbcr extends PackedLineConverter {
	/**
	 * Coefficients are scaled by 2^16 = 65536, and the sums are shifted back by the same amount.
	 */
	private static final int fixedPointBits = 16;
	/**
	 * Each offset marks the start of a 256-entry band, one band per coefficient, and tableSize
	 * covers the eight bands at 0..7*256.
	 */
	private static final int cbBlueOffset = 5 * 256;
	private static final int crBlueOffset = 7 * 256;
	private static final int blueTableOffset = ((1) * 256) * 2;
	/**
	 * 2^23 is 128 in 16.16 fixed point. It lives only in the band at 5*256, which both Cb and Cr
	 * read, so both are centred on 128.
	 */
	private static final int roundingBias = 1 << (23);
	private static final int greenCbOffset = 4 * 256;
	private static final int greenCrOffset = 6 * 256;
	private static final int greenTableOffset = ((1) * 256);
	/**
	 * This is 0.5 in fixed point, added once per output so that the shift rounds to nearest.
	 */
	private static final int halfLsbRounding = 1 << (fixedPointBits - 1);
	private static final int redCbOffset = 3 * 256;
	// the red Cr coefficient equals the blue Cb one, so both share a slot
	private static final int redCrOffset = 5 * 256;
	private static final int redTableOffset = ((0) * 256);
	private static final int tableSize = 8 * 256;

	// fixed-point coefficients of the RGB to YCbCr transform, indexed by offset + channel value
	private final int[] lookupTable = new int[tableSize];

	public RgbaToYcbcr(int sourceComponentCount, int targetComponentCount, int width, PixelFormat sourceColorSpace,
			Rectangle2 rectangle, PixelFormat targetColorSpace, int sourceRowOffset) {
		super(sourceComponentCount, targetComponentCount, width, sourceColorSpace, rectangle.getBitsPerLine(),
				targetColorSpace, sourceRowOffset);
		for (int i = 0; i <= 255; i++) {
			// Entry i holds coefficient*i; for example, toFixedPoint(0.299) is 19595, so entry 2
			// is 39190.
			lookupTable[(redTableOffset + i)] = toFixedPoint(0.299) * i;
			lookupTable[((greenTableOffset + i))] = toFixedPoint(0.587) * i;
			// The Y rounding half sits in the blue band, so it is counted exactly once per Y
			// value.
			lookupTable[((blueTableOffset + i))] = ((toFixedPoint(0.114) * i) + halfLsbRounding);
			lookupTable[((redCbOffset + i))] = -toFixedPoint(0.16874) * i;
			lookupTable[((greenCbOffset + i))] = -toFixedPoint(0.33126) * i;
			// Cb reads this band for blue and Cr reads it for red, because both weights are 0.5.
			// The -1 makes an exact .5 round down.
			lookupTable[((cbBlueOffset + i))] = ((toFixedPoint(0.5) * i) + roundingBias) + halfLsbRounding - 1;
			lookupTable[((greenCrOffset + i))] = -toFixedPoint(0.41869) * i;
			lookupTable[((crBlueOffset + i))] = -toFixedPoint(0.08131) * i;
		}
	}

	@Override
	protected void convertRow(byte[] sourceBuffer, int sourceOffset, int originX, int width, int rowCount,
			byte[] targetBuffer, int targetOffset, int targetStride) {
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			int currentSourceOffset = sourceOffset + (sourceLineSize * rowIndex);
			int currentTargetOffset = (rowIndex * targetStride) + targetOffset;
			int bufferIndex = currentSourceOffset;
			for (int i = 0; i < width; i++) {
				byte red = sourceBuffer[bufferIndex++];
				byte green = sourceBuffer[bufferIndex++];
				byte blue = sourceBuffer[bufferIndex++];
				bufferIndex++; // Skip Alpha channel
				// Addition binds tighter than >>, so the terms are summed before the shift. For
				// white, 19595+38470+7471 = 65536, so Y = (65536*255+32768)>>16 = 255, stored as
				// 0xFF.
				targetBuffer[currentTargetOffset++] = (byte) ((lookupTable[redTableOffset + (red & 0xFF)])
						+ (lookupTable[(greenTableOffset + (green & 0xFF))])
						+ (lookupTable[(blueTableOffset + (blue & 0xFF))]) >> fixedPointBits);

				// For gray input the weights -11059, -21709 and 32768 cancel, giving Cb =
				// (8388608+32767)>>16 = 128, stored as 0x80.
				targetBuffer[currentTargetOffset++] = (byte) ((lookupTable[redCbOffset + (red & 0xFF)])
						+ (lookupTable[(greenCbOffset + (green & 0xFF))])
						+ (lookupTable[(cbBlueOffset + (blue & 0xFF))]) >> fixedPointBits);

				// For pure red (255,0,0), 32768*255+8388608+32767 = 16777215, which shifts down to
				// Cr 255.
				targetBuffer[currentTargetOffset++] = (byte) ((lookupTable[(redCrOffset + (red & 0xFF))])
						+ (lookupTable[(greenCrOffset + (green & 0xFF))])
						+ (lookupTable[(crBlueOffset + (blue & 0xFF))]) >> fixedPointBits);
			}
		}
	}

	/**
	 * Rounds coefficient*65536 to the nearest integer, so that the three Y weights sum to exactly
	 * 65536.
	 */
	private static int toFixedPoint(double toConvert) {
		return (int) ((toConvert * ((double) (1 << (fixedPointBits))) + 0.5));
	}
}
