/*
 * Turns 4-byte pixels into 2-byte gray-plus-alpha pixels. Each byte is inverted to 1 - b/255, and
 * red, green and blue values are formed from these inverted values and clamped to 0..255. The
 * three are weighted 0.2126, 0.7152 and 0.0722 into one gray level, followed by an alpha byte of
 * 0xFF. Rows are visited lineCount times, with sourceLineSize and destinationBytesPerRow as
 * strides.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class CmykToGrayWithAlpha extends PixelConverter {
	public CmykToGrayWithAlpha(int pixelWidth, int lineCount, int bytesPerRow, PixelFormat sourceFormat, PixelContext pixelContext, PixelFormat targetFormat, int paletteFallback) {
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
			sourceComponentIndex = sourceRowStart;

			while (pixelIndex < pixelCount) {
				double normalizedCyan = 1.0d - ((((double) (sourceBuffer[sourceComponentIndex++] & 255)) / 255.0d));
				double normalizedMagenta = 1.0d - ((((double) (sourceBuffer[sourceComponentIndex++] & 255)) / 255.0d));
				double normalizedYellow = 1.0d - ((((double) (sourceBuffer[sourceComponentIndex++] & 255)) / 255.0d));
				double normalizedBlack = 1.0d - ((((double) (sourceBuffer[sourceComponentIndex++] & 255)) / 255.0d));
				// Because 1 - normalized undoes the inversion, each channel equals 255 * (its byte
				// / 255) * (fourth byte / 255). For example, a first byte of 128 with a fourth
				// byte of 255 gives 128, while a fourth byte of 0 gives 0 for all three channels.
				double mappedRed = MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * (1.0d - normalizedCyan) * (1.0d - normalizedBlack)));
				double mappedGreen = MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * (1.0d - normalizedMagenta) * (1.0d - normalizedBlack)));
				double mappedBlue = MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * (1.0d - normalizedYellow) * (1.0d - normalizedBlack)));
				double grayscaleLevel = (0.2126d * mappedRed) + (0.7152d * mappedGreen) + (0.0722d * mappedBlue);
				// The cast truncates, so 54.2 becomes 54. Since the channels are clamped and the
				// weights are positive, the level stays below 256.
				destinationBuffer[destinationComponentIndex++] = (byte) ((int) grayscaleLevel);
				byte opaqueAlpha = -1;
				destinationBuffer[destinationComponentIndex++] = opaqueAlpha;
				pixelIndex++;
			}
		}
	}
}
