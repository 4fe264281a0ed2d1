/*
 * Maps three-byte pixels through lookupTable. Each output byte is the sum of three table entries,
 * one chosen by each input byte, shifted right 16 bits, so the entries are fixed-point values with
 * 16 fractional bits.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class LookupToRgb extends LookupRowConverter {
	@Override
	protected void convertLine(byte[] buffer, int offset, int offsetX, int rowWidth, int rowHeight, byte[] dstData, int dstOffset, int dstStride) {
		for (int rowNumber = 0; rowNumber < rowHeight; rowNumber++) {
			int sourceIndex = offset + sourceLineSize * rowNumber;
			int destinationIndex = dstOffset + dstStride * rowNumber;
			for (int i = 0; i < rowWidth; i++) {
				int red = buffer[sourceIndex++] & 255;
				int green = buffer[sourceIndex++] & 255;
				int blue = buffer[sourceIndex++] & 255;

				// Offsets 0, 256 and 512 pick each input byte's entry for the first output byte,
				// while groups starting at 768 and 1280 serve the second and third, so the table
				// needs at least 1792 entries.
				dstData[destinationIndex++] = (byte) (((this.lookupTable[blue] + this.lookupTable[green + 256] + this.lookupTable[red + 512]) >> 16));
				dstData[destinationIndex++] = (byte) (((this.lookupTable[blue + 768] + this.lookupTable[green + 768 + 256] + this.lookupTable[red + 768 + 512]) >> 16));
				dstData[destinationIndex++] = (byte) (((this.lookupTable[blue + 1280] + this.lookupTable[green + 1280 + 256] + this.lookupTable[red + 1280 + 512]) >> 16));
			}
		}
	}
}
