/*
 * Applies the same fixed-point lookup as the three-byte case to four-byte pixels and drops the
 * fourth byte, so source rows hold width * 4 bytes and destination rows width * 3.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class LookupToRgbSkipAlpha extends LookupRowConverter {
	@Override
	protected void convertLine(byte[] buffer, int offset, int offsetX, int rowWidth, int rowHeight, byte[] dstData, int dstOffset, int dstStride) {

		for (int i = 0; i < rowHeight; i++) {
			int srcOffset = offset + (sourceLineSize * i);
			int destinationIndex = dstOffset + (i * dstStride);

			for (int j = 0; j < rowWidth; j++) {
				int blue = buffer[srcOffset++] & 255;
				int green = buffer[srcOffset++] & 255;
				int red = buffer[srcOffset++] & 255;
				// Steps over the fourth source byte; without this step every later pixel in the
				// row would be read one byte off.
				srcOffset++;

				// Each output byte adds one 256-entry block per input byte from its own 768-entry
				// group, then drops the 16 fractional bits.
				dstData[destinationIndex++] = (byte) (((this.lookupTable[blue] + this.lookupTable[green + 256] + this.lookupTable[red + 512]) >> 16));
				dstData[destinationIndex++] = (byte) (((this.lookupTable[blue + 768] + this.lookupTable[green + 768 + 256] + this.lookupTable[red + 768 + 512]) >> 16));
				dstData[destinationIndex++] = (byte) (((this.lookupTable[blue + 1280] + this.lookupTable[green + 1280 + 256] + this.lookupTable[red + 1280 + 512]) >> 16));
			}
		}
	}
}
