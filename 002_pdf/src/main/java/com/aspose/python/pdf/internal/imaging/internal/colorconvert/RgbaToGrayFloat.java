/*
 * Converts each four-byte pixel to a four-byte little-endian float gray value computed from its
 * first three bytes, so source and destination rows both need width * 4 bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;

public class RgbaToGrayFloat extends ColorConverter {

	@Override
	protected void convertLine(byte[] source, int sourceOffset, int offsetX, int width, int height, byte[] destinationData, int destinationOffset, int destinationStride) {

		for (int i = 0; i < height; i++) {
			int srcOffset = sourceOffset + (sourceLineSize * i);
			int destinationIndex = destinationOffset + (i * destinationStride);

			for (int j = 0; j < width; j++) {
				byte red = source[srcOffset++];
				byte green = source[srcOffset++];
				byte blue = source[srcOffset++];
				// Steps over the fourth byte so the next pixel is read from its own first byte.
				srcOffset++;

				float luminance = 0.2126f * (blue & 255) + 0.7152f * (green & 255) + 0.0722f * (red & 255);
				ByteOrders.littleEndian.writeFloat((luminance), destinationData, destinationIndex);
				destinationIndex += 4;
			}
		}
	}
}
