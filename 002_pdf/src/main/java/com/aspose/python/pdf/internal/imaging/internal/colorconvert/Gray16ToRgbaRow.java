/*
 * Writes four bytes per 2-byte gray sample, the first source byte three times and a final 0xFF,
 * with rows placed by sourceLineSize and destLineSize.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class Gray16ToRgbaRow extends ColorConverter {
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
				destBytes[(destOffset++)] = -1;

				sourceIdx += 2;
			}
		}
	}
}
