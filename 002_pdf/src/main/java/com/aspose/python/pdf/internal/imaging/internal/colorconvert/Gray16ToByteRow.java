/*
 * Reduces 2-byte gray samples to one byte per pixel, writing each row from destByteOffset plus row
 * times destLineSize while source rows advance by sourceLineSize.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class Gray16ToByteRow extends ColorConverter {
	@Override
	protected void convertLine(byte[] sourceBytes, int sourceByteOffset, int sourceBitOffset,
			int pixelCount, int rowCount, byte[] destBytes, int destByteOffset,
			int destLineSize) {
		for (int row = 0; row < rowCount; row++) {
			int start = sourceByteOffset + this.sourceLineSize * row;
			int index = row * destLineSize + destByteOffset;
			// Keeps the first byte of each 2-byte sample.
			for (int i = 0; i < pixelCount; i++) {
				destBytes[index++] = sourceBytes[start + i * 2];
			}
		}
	}
}
