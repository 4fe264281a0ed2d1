/*
 * Turns each 2-byte gray sample into a 2-byte value: the sample's first byte is passed as all
 * three inputs to Rgb16Codec.packRgb555, and the returned int is stored low byte first, then its
 * second byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class Gray16ToGrayAlphaRow extends ColorConverter {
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
				int color16 = Rgb16Codec.packRgb555(gray, gray, gray);

				destBytes[(destOffset++)] = (byte) (color16 & 0xFF);
				destBytes[(destOffset++)] = (byte) ((color16 & 0xFF00) >> 8);

				sourceIdx += 2;
			}
		}
	}
}
