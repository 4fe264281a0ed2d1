/*
 * Expands three-byte pixels to four bytes by swapping the first and third byte and appending an
 * alpha of 255, so each destination row needs width * 4 bytes while each source row holds width *
 * 3.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class BgrToRgba extends ColorConverter {
	@Override
	protected void convertLine(byte[] source, int sourceOffset, int offsetX, int width, int height, byte[] destinationData, int destinationOffset, int destinationStride) {

		for (int i = 0; i < height; i++) {
			int srcOffset = sourceOffset + (sourceLineSize * i);
			int destinationIndex = destinationOffset + (i * destinationStride);

			for (int j = 0; j < width; j++) {
				byte blue = source[srcOffset++];
				byte green = source[srcOffset++];
				byte red = source[srcOffset++];

				destinationData[destinationIndex++] = red;
				destinationData[destinationIndex++] = green;
				destinationData[destinationIndex++] = blue;
				// Alpha is fixed at 255 because only three bytes per pixel are read, so the source
				// carries no alpha value.
				destinationData[destinationIndex++] = (byte) 255;
			}
		}
	}
}
