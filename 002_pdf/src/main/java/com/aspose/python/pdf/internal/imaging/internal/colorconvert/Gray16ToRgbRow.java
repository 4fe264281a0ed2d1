/*
 * Expands 2-byte gray samples to three equal bytes per pixel using only the first byte of each
 * sample; source rows are sourceLineSize apart and destination rows destLineSize apart.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class Gray16ToRgbRow extends ColorConverter {
	@Override
	protected void convertLine(byte[] sourceBytes, int sourceByteOffset, int sourceBitOffset,
			int pixelCount, int rowCount, byte[] destBytes, int destByteOffset,
			int destLineSize) {
		for (int row = 0; row < rowCount; row++) {
			int sourceOffset = sourceByteOffset + this.sourceLineSize * row;
			int destOffset = row * destLineSize + destByteOffset;
			int sourceIdx = sourceOffset;
			for (int i = 0; i < pixelCount; i++) {
				byte gray = sourceBytes[sourceIdx];

				destBytes[(destOffset++)] = gray;
				destBytes[(destOffset++)] = gray;
				destBytes[(destOffset++)] = gray;

				sourceIdx += 2;
			}
		}
	}
}
