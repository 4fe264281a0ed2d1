/*
 * Expands 3-byte pixels to 4 bytes by swapping the first and third source bytes and appending an
 * alpha byte of 0xFF, so (a, b, c) becomes (c, b, a, 0xFF). convertLine handles lineCount rows,
 * with sourceLineSize and destinationBytesPerRow as strides.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class SwapRedBlueArgb32 extends PixelConverter {
	private static final int bytesPerPixel = 3;

	public SwapRedBlueArgb32(int pixelWidth, int lineCount, int bytesPerRow, PixelFormat sourceFormat, PixelContext pixelContext, PixelFormat targetFormat, int paletteFallback) {
		super(pixelWidth, lineCount, bytesPerRow, sourceFormat, pixelContext.copy(), targetFormat, paletteFallback);
	}

	@Override
	protected void convertLine(byte[] sourceBuffer, int sourceOffset, int sourcePixelStart, int pixelCount, int lineCount, byte[] destinationBuffer, int destinationOffset, int destinationBytesPerRow) {
		int rowIndex;

		for (rowIndex = 0; rowIndex < lineCount; rowIndex++) {
			int sourceComponentIndex;
			int sourceRowStart = sourceOffset + (sourceLineSize * rowIndex);
			int destinationComponentIndex = (rowIndex * destinationBytesPerRow) + destinationOffset;
			int pixelIndex = 0;
			// Source reads advance three bytes per pixel and destination writes four, so a
			// 10-pixel row reads 30 bytes and writes 40.
			sourceComponentIndex = sourceRowStart;

			while (pixelIndex < pixelCount) {
				byte firstSourceChannel = sourceBuffer[sourceComponentIndex++];
				byte secondSourceChannel = sourceBuffer[sourceComponentIndex++];
				byte thirdSourceChannel = sourceBuffer[sourceComponentIndex++];
				destinationBuffer[destinationComponentIndex++] = thirdSourceChannel;
				destinationBuffer[destinationComponentIndex++] = secondSourceChannel;
				destinationBuffer[destinationComponentIndex++] = firstSourceChannel;
				// Stored as a byte, -1 is 0xFF, which is full opacity.
				byte opaqueAlpha = -1;
				destinationBuffer[destinationComponentIndex++] = opaqueAlpha;
				pixelIndex++;
			}
		}
	}
}
