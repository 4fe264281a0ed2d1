/*
 * Widens each 3-byte source pixel to 4 bytes by copying its three channel bytes in their original
 * order and appending an alpha byte of 0xFF. convertLine walks lineCount rows. It uses
 * sourceLineSize as the source row stride and destinationBytesPerRow as the destination row
 * stride.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class AppendOpaqueAlpha extends PixelConverter {
	private static final int bytesPerPixel = 3;

	public AppendOpaqueAlpha(int pixelWidth, int lineCount, int bytesPerRow, PixelFormat sourceFormat, PixelContext pixelContext, PixelFormat targetFormat, int paletteFallback) {
		super(pixelWidth, lineCount, bytesPerRow, sourceFormat, pixelContext.copy(), targetFormat, paletteFallback);
	}

	@Override
	protected void convertLine(byte[] sourceBuffer, int sourceOffset, int sourcePixelStart, int pixelCount, int lineCount, byte[] destinationBuffer, int destinationOffset, int destinationBytesPerRow) {
		int rowIndex;

		for (rowIndex = 0; rowIndex < lineCount; rowIndex++) {
			int sourceComponentIndex;
			// Each row starts at its own stride offset, so any padding at the end of a row is
			// skipped on either side rather than converted.
			int sourceRowStart = sourceOffset + (sourceLineSize * rowIndex);
			int destinationComponentIndex = (rowIndex * destinationBytesPerRow) + destinationOffset;
			int pixelIndex = 0;

			while (pixelIndex < pixelCount) {
				// The source index is rebuilt from pixelIndex for every pixel; for example, pixel
				// 2 of a row starts at sourceRowStart + 6.
				sourceComponentIndex = (pixelIndex * bytesPerPixel) + sourceRowStart;
				byte firstChannel = sourceBuffer[sourceComponentIndex++];
				byte secondChannel = sourceBuffer[sourceComponentIndex++];
				byte thirdChannel = sourceBuffer[sourceComponentIndex];
				destinationBuffer[destinationComponentIndex++] = firstChannel;
				destinationBuffer[destinationComponentIndex++] = secondChannel;
				destinationBuffer[destinationComponentIndex++] = thirdChannel;
				// As a byte, -1 is 0xFF, the maximum alpha value.
				byte opaqueAlpha = -1;
				destinationBuffer[destinationComponentIndex++] = opaqueAlpha;
				pixelIndex++;
			}
		}
	}
}
