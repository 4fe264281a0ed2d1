/*
 * Converts three-byte pixels to four bytes with an alpha of 255. The second and third source bytes
 * index crToRed, cbToGreen, crToGreen and cbToBlue, and the values found there shift the first
 * byte's position inside rangeLimit's table, which supplies each output byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.bits.BitOperations;

public class PaletteLookupToRgba extends PaletteRowConverter {
	@Override
	protected void convertLine(byte[] buffer, int offset, int offsetX, int rowWidth, int rowHeight, byte[] dstData, int dstOffset,
			int dstStride) {

		// Every lookup starts at rangeLimit's offset, so a table adjustment as low as minus that
		// offset still lands inside the array.
		int rowStride = this.rangeLimit.getOffset();
		byte[] stencil = this.rangeLimit.getTable();

		for (int i = 0; i < rowHeight; i++) {
			int srcOffset = offset + (sourceLineSize * i);
			int destinationIndex = dstOffset + (i * dstStride);

			for (int j = 0; j < rowWidth; j++) {
				int red = buffer[srcOffset++] & 255;
				int green = buffer[srcOffset++] & 255;
				int blue = buffer[srcOffset++] & 255;

				dstData[destinationIndex++] = stencil[rowStride + red + this.crToRed[blue]];
				// This offset is the sum of two table values, shifted right 16 bits with
				// BitOperations.shiftRight.
				dstData[destinationIndex++] = stencil[rowStride + red + BitOperations.shiftRight(this.cbToGreen[green] + this.crToGreen[blue], 16)];
				dstData[destinationIndex++] = stencil[rowStride + red + this.cbToBlue[green]];
				dstData[destinationIndex++] = (byte) 255;
			}
		}
	}
}
