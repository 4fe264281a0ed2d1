/*
 * Maps each packed palette index to one gray byte, written three times, computed from a weighted
 * sum of the entry's three low color bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class IndexedToGrayPalette extends IndexedRowConverter {
	@Override
	protected byte[][] buildLookup(int[] entries) {
		byte[][] result = new byte[256][];
		int byteEntries = this.bytesPerEntry * this.pixelsPerByte;
		for (int i = 0; i < 256; i++) {
			result[i] = new byte[byteEntries];
			int index = 0;
			for (int k = 0; k < this.pixelsPerByte; k++) {
				int color = entries[((i >> 8 - (k + 1) * this.sourceBitsPerPixel & this.indexMask))];
				int luma = 2126 * (color >> 16 & 0xFF) + 7152 * (color >> 8 & 0xFF) + 722 * (color & 0xFF);

				// The weights sum to 10000, so dividing and rounding half up keeps the result
				// within 0..255; for example, 0xFF8000 gives 1457586, which becomes 146.
				byte lumaByte = (byte) (luma / 10000 + (luma % 10000 >= 5000 ? 1 : 0));

				result[i][(index++)] = lumaByte;
				result[i][(index++)] = lumaByte;
				result[i][(index++)] = lumaByte;
			}
		}
		return result;
	}
}
