/*
 * Packs each palette entry into a 15-bit value with five bits per component and stores it as two
 * bytes per pixel, low byte first.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

class IndexedToRgb555Palette extends IndexedRowConverter {
	private static final int FIVE_BIT_MASK = 31;

	@Override
	protected byte[][] buildLookup(int[] entries) {
		byte[][] result = new byte[256][];
		int bytesCount = bytesPerEntry * pixelsPerByte;
		for (int i = 0; i < 256; i++) {
			result[i] = new byte[bytesCount];
			int index = 0;
			for (int k = 0; k < pixelsPerByte; k++) {
				int rwRgb555Value = entries[((i >> 8 - (k + 1) * sourceBitsPerPixel & indexMask))];

				// Dividing by 255/31 maps 0..255 onto 0..31, adding 0.5 rounds, and the mask keeps
				// five bits; the entry's low byte goes to bits 0-4, its next byte to bits 5-9 and
				// its third byte to bits 10-14.
				double color = 8.225806451612904D;
				int r5 = FIVE_BIT_MASK & TypeChecks.toInt((rwRgb555Value & 0xFF) / color + 0.5D);
				int g5 = FIVE_BIT_MASK & TypeChecks.toInt((rwRgb555Value >> 8 & 0xFF) / color + 0.5D);
				int b5 = FIVE_BIT_MASK & TypeChecks.toInt((rwRgb555Value >> 16 & 0xFF) / color + 0.5D);
				int value = r5 | g5 << 5 | b5 << 10;

				result[i][(index++)] = (byte) (value & 0xFF);
				result[i][(index++)] = (byte) ((value & 0xFF00) >> 8);
			}
		}
		return result;
	}
}
