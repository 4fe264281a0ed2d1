/*
 * Turns four-byte pixels into two-byte gray-plus-alpha pixels. Each source byte is flipped with
 * 255 - b, CmykConverter.cmykToRgb fills an RGB triple from those four values, and a weighted sum
 * of that triple, rounded to the nearest integer, becomes the gray byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class InvertedCmykToGray8 extends ColorConverter {
	@Override
	protected void convertLine(byte[] sourceData, int sourceOffset, int offsetX, int width, int height, byte[] destinationData, int destinationOffset, int destinationStride) {

		// Allocated once and overwritten for every pixel.
		int[] rgbFmt = new int[3];
		int[] cmykFmt = new int[4];

		for (int i = 0; i < height; i++) {
			int srcOffset = sourceOffset + (sourceLineSize * i);
			int destinationIndex = destinationOffset + (i * destinationStride);

			for (int j = 0; j < width; j++) {
				cmykFmt[0] = 255 - (sourceData[srcOffset++] & 255);
				cmykFmt[1] = 255 - (sourceData[srcOffset++] & 255);
				cmykFmt[2] = 255 - (sourceData[srcOffset++] & 255);
				cmykFmt[3] = 255 - (sourceData[srcOffset++] & 255);

				CmykConverter.cmykToRgb(cmykFmt, rgbFmt);

				// The weights total 10000, so an RGB triple of 200, 200, 200 gives 2,000,000 and
				// the byte 200; a remainder of 5000 or more rounds up.
				int color = (722 * rgbFmt[2] + 7152 * rgbFmt[1] + 2126 * rgbFmt[0]);
				destinationData[destinationIndex++] = (byte) ((color / 10000) + ((color % 10000 >= 5000) ? 1 : 0));
				destinationData[destinationIndex++] = (byte) 255;
			}
		}
	}
}
