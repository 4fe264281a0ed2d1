/*
 * Reduces four-byte pixels to two-byte gray-plus-alpha pixels. The first three bytes form a
 * weighted sum whose weights total 10000, rounded half up, and the second output byte is always
 * 255.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class RgbaToGray8 extends ColorConverter {
	@Override
	protected void convertLine(byte[] source, int sourceOffset, int offsetX, int width, int height, byte[] destinationData, int destinationOffset, int destinationStride) {

		for (int i = 0; i < height; i++) {
			int srcOffset = sourceOffset + (sourceLineSize * i);
			int destinationIndex = destinationOffset + (i * destinationStride);

			for (int j = 0; j < width; j++) {
				byte red = source[srcOffset++];
				byte green = source[srcOffset++];
				byte blue = source[srcOffset++];
				// Steps over the fourth source byte, which does not affect the result.
				srcOffset++;

				int luminance = 722 * (red & 255) + 7152 * (green & 255) + 2126 * (blue & 255);
				destinationData[destinationIndex++] = (byte) ((luminance / 10000) + ((luminance % 10000 >= 5000) ? 1 : 0));
				destinationData[destinationIndex++] = (byte) (255);
			}
		}
	}
}
