/*
 * Reduces three-byte pixels to one gray byte each, using a weighted sum whose weights total 10000,
 * rounded half up.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class RgbToGray8 extends ColorConverter {
	@Override
	protected void convertLine(byte[] source, int sourceOffset, int offsetX, int width, int height, byte[] destinationData, int destinationOffset, int destinationStride) {

		for (int i = 0; i < height; i++) {
			int srcOffset = sourceOffset + (sourceLineSize * i);
			int destinationIndex = destinationOffset + (i * destinationStride);

			for (int j = 0; j < width; j++) {
				int red = source[srcOffset++] & 255;
				int green = source[srcOffset++] & 255;
				int blue = source[srcOffset++] & 255;

				int luminance = 722 * red + 7152 * green + 2126 * blue;
				// Example: bytes 100, 100, 100 give 1,000,000 and so the value 100; a remainder of
				// 5000 or more adds one.
				destinationData[destinationIndex++] = (byte) ((luminance / 10000) + ((luminance % 10000 >= 5000) ? 1 : 0));
			}
		}
	}
}
