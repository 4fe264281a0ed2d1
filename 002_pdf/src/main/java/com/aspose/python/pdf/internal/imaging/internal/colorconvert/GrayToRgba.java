/*
 * Expands each one-byte gray sample into four bytes, the gray value three times and then an alpha
 * of 255, so a source row holds width bytes and a destination row needs width * 4.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class GrayToRgba extends ColorConverter {

	@Override
	protected void convertLine(byte[] source, int sourceOffset, int offsetX, int width, int height, byte[] destinationData, int destinationOffset, int destinationStride) {

		for (int i = 0; i < height; i++) {
			int srcOffset = sourceOffset + (sourceLineSize * i);
			int destinationIndex = destinationOffset + (i * destinationStride);

			for (int j = 0; j < width; j++) {
				// Indexing by j leaves srcOffset at the start of the row instead of advancing it.
				byte bs = source[srcOffset + j];
				destinationData[destinationIndex++] = bs;
				destinationData[destinationIndex++] = bs;
				destinationData[destinationIndex++] = bs;
				destinationData[destinationIndex++] = (byte) 255;
			}
		}
	}
}
