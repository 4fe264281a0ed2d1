/*
 * Converts a block of pixels by swapping the first and third byte of each three-byte pixel, so
 * each row reads and writes width * 3 bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class BgrToRgb extends ColorConverter {
	@Override
	protected void convertLine(byte[] source, int sourceOffset, int offsetX, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationStride) {

		for (int i = 0; i < height; i++) {
			// Source rows start sourceLineSize bytes apart (an inherited field) and destination
			// rows start destinationStride bytes apart, so either buffer may have padding at the
			// end of each row.
			int srcOffset = sourceOffset + (sourceLineSize * i);
			int destinationIndex = destinationOffset + (i * destinationStride);
			for (int j = 0; j < width; j++) {
				byte blue = source[srcOffset++];
				byte green = source[srcOffset++];
				byte red = source[srcOffset++];

				destinationBuffer[destinationIndex++] = red;
				destinationBuffer[destinationIndex++] = green;
				destinationBuffer[destinationIndex++] = blue;
			}
		}
	}
}
