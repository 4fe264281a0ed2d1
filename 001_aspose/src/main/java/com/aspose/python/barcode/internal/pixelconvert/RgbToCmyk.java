/*
 * Converts 3-byte pixels to 4-byte CMYK values. Each source byte is inverted to 1 - b/255, and K
 * is the smallest inverted value. Each of the other three outputs is an inverted value minus K,
 * divided by 1 - K. Every result is scaled by 255, clamped and truncated. The first output byte
 * comes from the third source byte and the third output byte from the first, while the middle byte
 * stays in the middle.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class RgbToCmyk extends PixelConverter {
	public RgbToCmyk(int pixelWidth, int lineCount, int bytesPerRow, PixelFormat sourceFormat, PixelContext pixelContext, PixelFormat targetFormat, int paletteFallback) {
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
				double redComponent = 1.0d - ((((double) (sourceBuffer[sourceComponentIndex++] & 255)) / 255.0d));
				double greenComponent = 1.0d - ((((double) (sourceBuffer[sourceComponentIndex++] & 255)) / 255.0d));
				double blueComponent = 1.0d - ((((double) (sourceBuffer[sourceComponentIndex++] & 255)) / 255.0d));
				// Taking the smallest inverted value means K follows the largest source byte.
				double kComponent = MathHelper.min(MathHelper.min(MathHelper.min(1.0d, blueComponent), greenComponent), redComponent);
				double cyanComponent;
				double magentaComponent;
				double yellowComponent;
				// Inverted values are multiples of 1/255, so K comes within 0.001 of 1 only when
				// all three bytes are 0; the next possible K, 254/255, is about 0.996. That case
				// writes 0, 0, 0, 255 and avoids dividing by zero.
				if (MathHelper.abs(kComponent - 1.0d) < 0.001d) {
					yellowComponent = 0.0d;
					magentaComponent = 0.0d;
					cyanComponent = 0.0d;
				} else {
					// For bytes (255, 0, 0), the inverted values are 0, 1 and 1 and K is 0, so the
					// outputs are 255, 255, 0, 0.
					cyanComponent = (blueComponent - kComponent) / (1.0d - kComponent);
					magentaComponent = (greenComponent - kComponent) / (1.0d - kComponent);
					yellowComponent = (redComponent - kComponent) / (1.0d - kComponent);
				}

				// Clamping to 0..255 before the int cast keeps each result inside one unsigned
				// byte.
				destinationBuffer[destinationComponentIndex++] = (byte) ((int) MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * cyanComponent)));
				destinationBuffer[destinationComponentIndex++] = (byte) ((int) MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * magentaComponent)));
				destinationBuffer[destinationComponentIndex++] = (byte) ((int) MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * yellowComponent)));
				destinationBuffer[destinationComponentIndex++] = (byte) ((int) MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * kComponent)));
				pixelIndex++;
			}
		}
	}
}
