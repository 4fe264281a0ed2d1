/*
 * Reads two bytes per pixel and writes the first one three times, so each destination row holds 3
 * bytes per pixel starting at destByteOffset plus row times destLineSize.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class GrayToRgbRow extends ColorConverter {
	@Override
	protected void convertLine(byte[] sourceBytes, int sourceByteOffset, int sourceBitOffset, int pixelCount, int rowCount, byte[] destBytes, int destByteOffset, int destLineSize) {
		for (int row = 0; row < rowCount; row++) {
			int sourceOffset = sourceByteOffset + this.sourceLineSize * row;
			int destOffset = row * destLineSize + destByteOffset;
			int sourceIdx = sourceOffset;
			for (int i = 0; i < pixelCount; i++) {
				byte gray = sourceBytes[(sourceIdx++)];
				// skip the second source byte of the pixel
				sourceIdx++;

				destBytes[(destOffset++)] = gray;
				destBytes[(destOffset++)] = gray;
				destBytes[(destOffset++)] = gray;
			}
		}
	}
}
