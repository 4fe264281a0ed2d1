/*
 * Rewrites each 3-byte pixel with its first and third bytes exchanged, so (a, b, c) becomes (c, b,
 * a) and the middle byte is kept. convertLine repeats the swap for lineCount rows. Each source row
 * starts at sourceOffset plus a multiple of sourceLineSize, and each destination row at
 * destinationOffset plus a multiple of destinationBytesPerRow.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class SwapRedBlue24 extends PixelConverter {
	private static final int bytesPerPixel = 3;

	public SwapRedBlue24(int pixelWidth, int lineCount, int bytesPerRow, PixelFormat sourceFormat, PixelContext pixelContext, PixelFormat targetFormat, int paletteFallback) {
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
			// Both cursors step three bytes per pixel, so a row of 5 pixels reads and writes 15
			// bytes, and any stride bytes after them are left untouched.
			sourceComponentIndex = sourceRowStart;

			while (pixelIndex < pixelCount) {
				byte firstSourceChannel = sourceBuffer[sourceComponentIndex++];
				byte secondSourceChannel = sourceBuffer[sourceComponentIndex++];
				byte thirdSourceChannel = sourceBuffer[sourceComponentIndex++];
				destinationBuffer[destinationComponentIndex++] = thirdSourceChannel;
				destinationBuffer[destinationComponentIndex++] = secondSourceChannel;
				destinationBuffer[destinationComponentIndex++] = firstSourceChannel;
				pixelIndex++;
			}
		}
	}
}
