/*
 * Expands three-byte pixels to four bytes by copying the three bytes in their source order and
 * appending an alpha of 255, so each destination row needs width * 4 bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class RgbToRgba extends ColorConverter {
	private static final int CHANNELS = 3;

	@Override
	protected void convertLine(byte[] source, int sourceOffset, int offsetX, int width, int height, byte[] destinationData, int destinationOffset, int destinationStride) {

		for (int i = 0; i < height; i++) {
			int srcOffset = sourceOffset + (sourceLineSize * i);
			int destinationIndex = destinationOffset + (i * destinationStride);
			for (int j = 0; j < width; j++) {
				// The pixel position is computed from j at three bytes per pixel, so srcOffset
				// stays at the start of the row.
				int colorIndex = j * CHANNELS + srcOffset;

				byte red = source[colorIndex++];
				byte blue = source[colorIndex++];
				byte green = source[colorIndex];

				destinationData[destinationIndex++] = red;
				destinationData[destinationIndex++] = blue;
				destinationData[destinationIndex++] = green;
				destinationData[destinationIndex++] = (byte) 255;
			}
		}
	}
}
