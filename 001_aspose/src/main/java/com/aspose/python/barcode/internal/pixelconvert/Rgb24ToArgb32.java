/*
 * Expands 3-byte pixels into 4-byte pixels by copying the three source bytes unchanged and
 * appending an alpha byte of 0xFF. Each of the lineCount rows starts at sourceOffset plus a
 * multiple of sourceLineSize, and at destinationOffset plus a multiple of destinationBytesPerRow.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Rgb24ToArgb32 extends PixelConverter {
	private static final int bytesPerPixel = 3;

	public Rgb24ToArgb32(int pixelWidth, int lineCount, int bytesPerRow, PixelFormat sourceFormat, PixelContext pixelContext, PixelFormat targetFormat, int paletteFallback) {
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
			// The source cursor steps three bytes per pixel and the destination cursor four, so a
			// 10-pixel row reads 30 bytes and writes 40.
			sourceComponentIndex = sourceRowStart;

			while (pixelIndex < pixelCount) {
				byte firstSourceChannel = sourceBuffer[sourceComponentIndex++];
				byte secondSourceChannel = sourceBuffer[sourceComponentIndex++];
				byte thirdSourceChannel = sourceBuffer[sourceComponentIndex++];
				destinationBuffer[destinationComponentIndex++] = firstSourceChannel;
				destinationBuffer[destinationComponentIndex++] = secondSourceChannel;
				destinationBuffer[destinationComponentIndex++] = thirdSourceChannel;
				// As a byte, -1 is 0xFF, which is fully opaque.
				byte opaqueAlpha = -1;
				destinationBuffer[destinationComponentIndex++] = opaqueAlpha;
				pixelIndex++;
			}
		}
	}
}
