/*
 * Expands each 2-byte gray sample to four destination bytes, the sample's first byte three times
 * and then 0xFF (the byte value -1), so a destination row needs 4 bytes per pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class Gray16ToRgbaAltRow extends ColorConverter {
	private static final int SOURCE_STRIDE = 2;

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
