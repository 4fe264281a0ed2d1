package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

/**
 * Copies each gray byte into the three color bytes and sets alpha to opaque, so each destination row needs width * 4 bytes.
 */
class GrayToBgra32 extends ColorConverter {
	@Override
	protected void convertLine(byte[] source, int sourceOffset, int offsetX, int width, int height, byte[] destinationData, int destinationOffset, int destinationStride) {

		for (int i = 0; i < height; i++) {
			int srcOffset = sourceOffset + (sourceLineSize * i);
			int destinationIndex = destinationOffset + (i * destinationStride);

			for (int j = 0; j < width; j++) {
				// Gray input has one byte per pixel, so the source index is derived from j instead
				// of a running counter.
				byte bs = source[srcOffset + j];
				destinationData[destinationIndex++] = bs;
				destinationData[destinationIndex++] = bs;
				destinationData[destinationIndex++] = bs;
				destinationData[destinationIndex++] = (byte) 0xFF;
			}
		}
	}
}
