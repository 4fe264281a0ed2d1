/*
 * Serves as the base for palette lookups on packed indexed pixels. onInitialized derives the mask
 * and sizes from the pixel depths and rejects a null palette. convertLine builds a 256-entry table
 * once through the subclass's buildLookup, then maps each source byte to the precomputed output
 * bytes of every pixel packed in that byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

abstract class IndexedRowConverter extends ColorConverter {
	protected int pixelsPerByte;
	protected int bytesPerEntry;
	protected int pixelsPerRow;
	protected int indexMask;
	private byte[][] lookupTable;

	@Override
	protected void onInitialized() {
		if (this.sourcePalette == null) {
			throw new ArgumentNullException("SourcePalette");
		}
		// Example: a 4-bit source into a 24-bit output gives indexMask 15, pixelsPerByte 2 and
		// bytesPerEntry 3.
		this.indexMask = ((1 << this.sourceBitsPerPixel) - 1);
		this.pixelsPerByte = (8 / this.sourceBitsPerPixel);
		this.pixelsPerRow = (this.destinationBitsPerPixel / this.sourceBitsPerPixel);
		this.bytesPerEntry = (this.destinationBitsPerPixel / 8);
	}

	@Override
	protected void convertLine(byte[] sourceBytes, int sourceByteOffset, int sourceBitOffset,
			int pixelCount, int rowCount, byte[] destBytes, int destByteOffset,
			int destLineSize) {
		if (this.lookupTable == null) {
			int[] entries = expandPalette(this.sourcePalette, this.sourceBitsPerPixel).getArgb32Entries();

			this.lookupTable = buildLookup(entries);
		}
		for (int row = 0; row < rowCount; row++) {
			int maxOffset = sourceBitOffset + this.sourceBitsPerPixel * pixelCount;

			int fullPixelsCount = (maxOffset - 1) / 8 - sourceBitOffset / 8 + 1;
			int startOffset = sourceBitOffset;
			// Skips the output bytes of pixels that lie before sourceBitOffset in the first byte;
			// with 4-bit pixels, offset 4 and 3 bytes per entry, this is 3.
			int entryOffset = sourceBitOffset % 8 / this.sourceBitsPerPixel * this.bytesPerEntry;
			int index = 0;
			for (int i = 0; i < fullPixelsCount; i++) {
				int bits = i + this.sourceLineSize * row + sourceByteOffset;
				byte[] entries = this.lookupTable[(sourceBytes[bits] & 0xFF)];
				// Example: offset 4 and 3 pixels of 4 bits give maxOffset 16 and 2 source bytes;
				// the first byte yields count 1 and the second count 2, so 9 bytes are written.
				int endOffset = MathUtils.min((startOffset + 8) / 8 * 8, maxOffset);
				int count = (endOffset - startOffset) / this.sourceBitsPerPixel;

				int entriesCount = count * this.bytesPerEntry;
				System.arraycopy(entries, entryOffset, destBytes,
						destByteOffset + index, entriesCount);
				startOffset += count * this.sourceBitsPerPixel;
				entryOffset = 0;
				index += entriesCount;
			}
			destByteOffset += destLineSize;
		}
	}

	/**
	 * Must return 256 arrays of bytesPerEntry times pixelsPerByte bytes each, where part k belongs
	 * to the k-th pixel from the high bits; with 4-bit pixels, byte 0x3A holds indices 3 then 10.
	 */
	protected abstract byte[][] buildLookup(int[] entries);
}
