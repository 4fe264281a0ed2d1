/*
 * Maps three-byte pixels to palette indexes and packs several indexes into each output byte, with
 * earlier pixels in higher bits. Each pixel becomes an opaque ARGB int for
 * palette.getNearestColorIndex, and any index above mask is replaced by converterMode. pendingByte
 * gathers bits until the byte is full or the row ends, and is then written and cleared.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class RgbToIndexed1 extends PaletteConverterBase {
	private byte pendingByte;

	@Override
	protected void convertRowPalette(byte[] source, int sourceOffset, int offsetX, int width, int height, byte[] destinationData, int destinationOffset, int destinationStride, int shift) {

		for (int i = 0; i < height; i++) {
			int srcOffset = sourceOffset + (sourceLineSize * i);
			int destinationIndex = destinationOffset + (i * destinationStride);

			int currentShift = shift;

			for (int j = 0; j < width; j++) {
				int pixelOffset = srcOffset;
				byte red = source[pixelOffset++];
				byte blue = source[pixelOffset++];
				byte green = source[pixelOffset];

				// Example: bytes 10, 20, 30 at pixelOffset give 0xFF1E140A.
				int color = 0xFF << 24 | (green & 255) << 16 | (blue & 255) << 8 | red & 255;

				int colorIndex = palette.getNearestColorIndex(color);
				if (colorIndex > mask) {
					colorIndex = converterMode;
				}

				// pack the palette index into the pending output byte
				pendingByte = (byte) ((pendingByte & 255) | ((byte) ((colorIndex << currentShift)) & 255));
				currentShift -= destinationBitsPerPixel;

				// Example with shift and startShift 7 and one bit per pixel: eight pixels fill a
				// byte, and a row of 10 writes a second byte after two more pixels, leaving its
				// low six bits zero.
				if (currentShift < 0 || j + 1 == width) {
					currentShift = startShift;
					destinationData[destinationIndex++] = pendingByte;
					pendingByte = 0;
				}

				// srcOffset moves by bytesPerRow for each pixel.
				srcOffset += bytesPerRow;
			}
		}
	}
}
