/*
 * Packs three-byte pixels into two-byte 5-5-5 values written low byte first. The first source byte
 * fills bits 0-4, the second bits 5-9 and the third bits 10-14, and bit 15 stays zero.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

class RgbToRgb555 extends ColorConverter {
	private static final int MASK_5BIT = 31;

	private static final int CHANNELS = 3;

	@Override
	protected void convertLine(byte[] source, int sourceOffset, int offsetX, int width, int height, byte[] destinationData, int destinationOffset, int destinationStride) {

		for (int i = 0; i < height; i++) {
			int srcOffset = sourceOffset + (sourceLineSize * i);
			int destinationIndex = destinationOffset + (i * destinationStride);
			for (int j = 0; j < width; j++) {

				int offset = j * CHANNELS + srcOffset;

				byte red = source[offset++];
				byte blue = source[offset++];
				byte green = source[offset];

				// (2 << 4) - 1 is 31, so each byte is divided by 255/31 and 0.5 is added before
				// TypeChecks.toInt32 and the 5-bit mask; 255 gives 31.5 and 128 about 16.06.
				int argb = (MASK_5BIT & TypeChecks.toInt32(((red & 255) / ((double) 255 / ((2 << 4) - 1))) + 0.5));
				argb = argb | (MASK_5BIT & TypeChecks.toInt32(((blue & 255) / ((double) 255 / ((2 << 4) - 1))) + 0.5)) << 5;
				argb = argb | (MASK_5BIT & TypeChecks.toInt32(((green & 255) / ((double) 255 / ((2 << 4) - 1))) + 0.5)) << 10;


				destinationData[destinationIndex++] = (byte) (argb & 255);
				// Masking with 65280 (0xFF00) and shifting right 8 takes bits 8-15 as the second
				// byte.
				destinationData[destinationIndex++] = (byte) ((argb & 65280) >> 8);
			}
		}
	}
}
