/*
 * Converts 4-byte source pixels into 3-byte Y, Cb, Cr pixels in two stages. First, each byte is
 * inverted to a 0..1 level, and red, green and blue are formed from the first three levels scaled
 * by the fourth. Then those values are mapped to YCbCr through fixed-point coefficient tables that
 * the constructor fills once. Every convertRow call reads the same table, and nothing changes it
 * after construction.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class CmykToYcbcr extends PackedLineConverter {
	/**
	 * Coefficients are scaled by 2^16 = 65536, and every sum is shifted right by 16 to bring it
	 * back to 0..255.
	 */
	private static final int fixedPointBits = 16;
	/**
	 * Each offset marks the start of a 256-entry band, one band per coefficient, and tableSize
	 * holds the eight bands at 0..7*256.
	 */
	private static final int cbBlueOffset = 5 * 256;
	private static final int crBlueOffset = 7 * 256;
	private static final int blueTableOffset = ((1) * 256) * 2;
	/**
	 * 2^23 equals 128 in 16.16 fixed point. It is added only in the band at 5*256, which both Cb
	 * and Cr read, so both are centred on 128.
	 */
	private static final int roundingBias = 1 << (23);
	private static final int greenCbOffset = 4 * 256;
	private static final int greenCrOffset = 6 * 256;
	private static final int greenTableOffset = ((1) * 256);
	/**
	 * This is 0.5 in fixed point, added once per sum so that the right shift rounds to nearest
	 * instead of down.
	 */
	private static final int halfLsbRounding = 1 << (fixedPointBits - 1);
	private static final int redCbOffset = 3 * 256;
	// the red Cr coefficient equals the blue Cb one, so both share a slot
	private static final int redCrOffset = 5 * 256;
	private static final int redTableOffset = ((0) * 256);
	private static final int tableSize = 8 * 256;
	// fixed-point coefficients of the RGB to YCbCr transform, indexed by offset + channel value
	private final int[] lookupTable = new int[tableSize];

	public CmykToYcbcr(int sourceComponentCount, int targetComponentCount, int width, PixelFormat sourceColorSpace,
			Rectangle2 rectangle, PixelFormat targetColorSpace, int sourceRowOffset) {
		super(sourceComponentCount, targetComponentCount, width, sourceColorSpace, rectangle.getBitsPerLine(),
				targetColorSpace, sourceRowOffset);
		// Band entries hold coefficient*i for i in 0..255, so each output is three lookups and a
		// shift, with no multiplication per pixel.
		for (int i = 0; i <= 255; i++) {
			lookupTable[(redTableOffset + i)] = toFixedPoint(0.299) * i;
			lookupTable[((greenTableOffset + i))] = toFixedPoint(0.587) * i;
			// The Y rounding half is folded into the blue band, so it is added exactly once per Y
			// value.
			lookupTable[((blueTableOffset + i))] = ((toFixedPoint(0.114) * i) + halfLsbRounding);
			lookupTable[((redCbOffset + i))] = -toFixedPoint(0.16874) * i;
			lookupTable[((greenCbOffset + i))] = -toFixedPoint(0.33126) * i;
			// This band is read for blue in Cb and for red in Cr, because both weights are 0.5.
			// Subtracting 1 from the rounding half makes an exact .5 round down.
			lookupTable[((cbBlueOffset + i))] = ((toFixedPoint(0.5) * i) + roundingBias) + halfLsbRounding - 1;
			lookupTable[((greenCrOffset + i))] = -toFixedPoint(0.41869) * i;
			lookupTable[((crBlueOffset + i))] = -toFixedPoint(0.08131) * i;
		}
	}

	@Override
	protected void convertRow(byte[] sourceBuffer, int sourceOffset, int originX, int width, int rowCount,
			byte[] targetBuffer, int targetOffset, int targetStride) {
		for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
			int currentSourceOffset = sourceOffset + (sourceLineSize * rowIndex);
			int currentTargetOffset = (rowIndex * targetStride) + targetOffset;
			for (int i = 0; i < width; i++) {
				// Source pixels are 4 bytes apart, and the index is recomputed from i on each
				// pass.
				int bufferIndex = currentSourceOffset + (i * 4);
				final double c = 1.0 - ((double) (sourceBuffer[bufferIndex++] & 0xFF) / (double) 0xFF);
				final double m = 1.0 - (double) (sourceBuffer[bufferIndex++] & 0xFF) / (double) 0xFF;
				final double yl = 1.0 - (double) (sourceBuffer[bufferIndex++] & 0xFF) / (double) 0xFF;
				final double k = 1.0 - ((double) (sourceBuffer[bufferIndex++] & 0xFF)) / (double) 0xFF;
				// Because each level is 1 minus byte/255, red works out to about byte0*byte3/255,
				// truncated. A fourth byte of 0 forces red, green and blue to 0.
				byte red = (byte) MathUtils.max(0, MathUtils.min(0xff, (double) 0xFF * (1 - c) * (1 - k)));
				byte green = (byte) MathUtils.max(0, MathUtils.min(0xff, (double) 0xFF * (1 - m) * (1 - k)));
				byte blue = (byte) MathUtils.max(0, MathUtils.min(0xff, (double) 0xFF * (1 - yl) * (1 - k)));
				// Addition binds tighter than >>, so the three terms are summed before the shift.
				// For white (255,255,255) the Y coefficients 19595+38470+7471 sum to 65536, which
				// gives (65536*255+32768)>>16 = 255, stored as 0xFF.
				targetBuffer[currentTargetOffset++] = (byte) ((lookupTable[redTableOffset + (red & 0xFF)])
						+ (lookupTable[(greenTableOffset + (green & 0xFF))])
						+ (lookupTable[(blueTableOffset + (blue & 0xFF))]) >> fixedPointBits);

				// For any gray input the Cb weights cancel (-11059-21709+32768 = 0), leaving
				// (8388608+32767)>>16 = 128, stored as 0x80.
				targetBuffer[currentTargetOffset++] = (byte) ((lookupTable[redCbOffset + (red & 0xFF)])
						+ (lookupTable[(greenCbOffset + (green & 0xFF))])
						+ (lookupTable[(cbBlueOffset + (blue & 0xFF))]) >> fixedPointBits);

				// The Cr weights 32768-27439-5329 also sum to 0, so gray input gives Cr 128 as
				// well.
				targetBuffer[currentTargetOffset++] = (byte) ((lookupTable[(redCrOffset + (red & 0xFF))])
						+ (lookupTable[(greenCrOffset + (green & 0xFF))])
						+ (lookupTable[(crBlueOffset + (blue & 0xFF))]) >> fixedPointBits);
			}
		}
	}

	/**
	 * Rounds coefficient*65536 to the nearest integer; for example, 0.299 gives 19595.
	 */
	private static int toFixedPoint(double toConvert) {
		return (int) ((toConvert * ((double) (1 << (fixedPointBits))) + 0.5));
	}
}
