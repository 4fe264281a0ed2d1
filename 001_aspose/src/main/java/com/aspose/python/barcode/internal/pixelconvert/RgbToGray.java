/*
 * Reduces each 3-byte pixel to one gray byte. The third source byte is weighted by 0.2126, the
 * second by 0.7152 and the first by 0.0722, and the sum is truncated. convertLine repeats this for
 * lineCount rows, using sourceLineSize and destinationBytesPerRow as row strides.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class RgbToGray extends PixelConverter {
	private static final int channelMask = 31;
	private static final int rgbBytesPerPixel = 3;

	public RgbToGray(int pixelWidth, int lineCount, int bytesPerRow, PixelFormat sourceFormat, PixelContext pixelContext, PixelFormat targetFormat, int paletteFallback) {
		super(pixelWidth, lineCount, bytesPerRow, sourceFormat, pixelContext.copy(), targetFormat, paletteFallback);
	}

	@Override
	protected void convertLine(byte[] sourceBuffer, int sourceOffset, int sourcePixelStart, int pixelCount, int lineCount, byte[] destinationBuffer, int destinationOffset, int destinationBytesPerRow) {
		int rowIndex;

		for (rowIndex = 0; rowIndex < lineCount; rowIndex++) {
			int sourceRowStart = sourceOffset + (sourceLineSize * rowIndex);
			int destinationComponentIndex = (rowIndex * destinationBytesPerRow) + destinationOffset;
			int pixelIndex = 0;
			int sourceComponentIndex = sourceRowStart;

			// The destination advances one byte per pixel while the source advances three.
			while (pixelIndex < pixelCount) {
				byte firstSourceChannel = sourceBuffer[sourceComponentIndex++];
				byte secondSourceChannel = sourceBuffer[sourceComponentIndex++];
				byte thirdSourceChannel = sourceBuffer[sourceComponentIndex++];
				// Bytes (0, 0, 255) give 0.2126 * 255 = 54.21, which is stored as 54. Fractions
				// are dropped, not rounded.
				double grayscaleLevel = (0.2126d * (thirdSourceChannel & 255))
						+ (0.7152d * (secondSourceChannel & 255))
						+ (0.0722d * (firstSourceChannel & 255));

				destinationBuffer[destinationComponentIndex++] = (byte) ((int) grayscaleLevel);
				pixelIndex++;
			}
		}
	}
}
