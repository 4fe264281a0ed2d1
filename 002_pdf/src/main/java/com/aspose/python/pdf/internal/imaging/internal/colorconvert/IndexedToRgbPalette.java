/*
 * For each of the 256 source byte values, stores three bytes per packed pixel in the order bits
 * 16-23, 8-15 and 0-7 of the palette entry, dropping the top byte, so destination pixels take 3
 * bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class IndexedToRgbPalette extends IndexedRowConverter {
	@Override
	protected byte[][] buildLookup(int[] entries) {
		byte[][] result = new byte[256][];
		int byteEntries = this.bytesPerEntry * this.pixelsPerByte;
		for (int i = 0; i < 256; i++) {
			result[i] = new byte[byteEntries];
			int index = 0;
			for (int k = 0; k < this.pixelsPerByte; k++) {
				int rwRgbValue = entries[((i >> 8 - (k + 1) * this.sourceBitsPerPixel & this.indexMask))];
				byte r = (byte) (rwRgbValue >> 16 & 0xFF);
				byte g = (byte) (rwRgbValue >> 8 & 0xFF);
				byte b = (byte) (rwRgbValue & 0xFF);

				result[i][(index++)] = r;
				result[i][(index++)] = g;
				result[i][(index++)] = b;
			}
		}
		return result;
	}
}
