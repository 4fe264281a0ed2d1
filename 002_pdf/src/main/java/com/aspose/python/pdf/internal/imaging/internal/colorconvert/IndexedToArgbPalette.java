/*
 * For every possible source byte, stores the palette colors of all pixels it packs, high bits
 * first, as four bytes each in the order bits 0-7, 8-15, 16-23, 24-31 of the entry, so destination
 * pixels must take 4 bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class IndexedToArgbPalette extends IndexedRowConverter {
	@Override
	protected byte[][] buildLookup(int[] entries) {
		byte[][] result = new byte[256][];
		int byteEntries = this.bytesPerEntry * this.pixelsPerByte;
		for (int i = 0; i < 256; i++) {
			result[i] = new byte[byteEntries];
			int index = 0;
			for (int k = 0; k < this.pixelsPerByte; k++) {
				int rwRgbValue = entries[((i >> 8 - (k + 1) * this.sourceBitsPerPixel & this.indexMask))];
				byte a = (byte) (rwRgbValue >> 24);
				byte r = (byte) (rwRgbValue >> 16 & 0xFF);
				byte g = (byte) (rwRgbValue >> 8 & 0xFF);
				byte b = (byte) (rwRgbValue & 0xFF);

				result[i][(index++)] = b;
				result[i][(index++)] = g;
				result[i][(index++)] = r;
				result[i][(index++)] = a;
			}
		}
		return result;
	}
}
