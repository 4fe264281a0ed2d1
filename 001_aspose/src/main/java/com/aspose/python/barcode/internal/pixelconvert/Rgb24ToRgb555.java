/*
 * Packs 3-byte pixels into 2-byte 5-5-5 values. Each channel byte is divided by 255/31 and rounded
 * to 0..31. The first byte fills bits 0-4, the second bits 5-9 and the third bits 10-14, and the
 * 16-bit result is written low byte first. Rows are processed lineCount times, with sourceLineSize
 * and destinationBytesPerRow as strides.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Rgb24ToRgb555 extends PixelConverter {
	private static final int channelMask = 31;
	private static final int rgbBytesPerPixel = 3;

	public Rgb24ToRgb555(int pixelWidth, int lineCount, int bytesPerRow, PixelFormat sourceFormat, PixelContext pixelContext, PixelFormat targetFormat, int paletteFallback) {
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

			while (pixelIndex < pixelCount) {
				// The index is rebuilt from pixelIndex each time; for example, pixel 4 starts at
				// sourceRowStart + 12.
				sourceComponentIndex = (pixelIndex * rgbBytesPerPixel) + sourceRowStart;
				byte redValue = sourceBuffer[sourceComponentIndex++];
				byte greenValue = sourceBuffer[sourceComponentIndex++];
				byte blueValue = sourceBuffer[sourceComponentIndex];
				// Bytes (255, 128, 0) give fields 31, 16 and 0, so the packed value is 31 | (16 <<
				// 5) = 543, which is 0x021F.
				int packedRgb555 = (channelMask & (int) ((((double) (redValue & 255)) / 8.225806451612904d) + 0.5d))
						| ((channelMask & (int) ((((double) (greenValue & 255)) / 8.225806451612904d) + 0.5d)) << 5)
						| ((channelMask & (int) ((((double) (blueValue & 255)) / 8.225806451612904d) + 0.5d)) << 10);

				int packedLowByte = (byte) (packedRgb555 & 255);
				// 0x021F is written as 0x1F and then 0x02. Bit 15 is always zero because every
				// field is at most 31.
				destinationBuffer[destinationComponentIndex++] = (byte) packedLowByte;
				destinationBuffer[destinationComponentIndex++] = (byte) ((packedRgb555 & 65280) >> 8);
				pixelIndex++;
			}
		}
	}
}
