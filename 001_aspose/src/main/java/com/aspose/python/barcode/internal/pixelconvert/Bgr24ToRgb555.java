/*
 * Packs 3-byte pixels into 2-byte 5-5-5 pixels. Each 8-bit channel is scaled to 0..31 by dividing
 * by 255/31 and rounding. The three 5-bit fields are combined into a 15-bit value, which is stored
 * low byte first. Rows are processed lineCount times, with sourceLineSize and
 * destinationBytesPerRow as the row strides.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Bgr24ToRgb555 extends PixelConverter {
	private static final int channelMask = 31;
	private static final int rgbBytesPerPixel = 3;

	public Bgr24ToRgb555(int pixelWidth, int lineCount, int bytesPerRow, PixelFormat sourceFormat, PixelContext pixelContext, PixelFormat targetFormat, int paletteFallback) {
		super(pixelWidth, lineCount, bytesPerRow, sourceFormat, pixelContext.copy(), targetFormat, paletteFallback);
	}

	@Override
	protected void convertLine(byte[] sourceBuffer, int sourceOffset, int sourcePixelStart, int pixelCount, int lineCount, byte[] destinationBuffer, int destinationOffset, int destinationBytesPerRow) {
		int rowIndex;

		for (rowIndex = 0; rowIndex < lineCount; rowIndex++) {
			int sourceRowStart = sourceOffset + (sourceLineSize * rowIndex);
			int destinationRowStart = (rowIndex * destinationBytesPerRow) + destinationOffset;
			int pixelIndex = 0;

			while (pixelIndex < pixelCount) {
				int sourceComponentIndex = (pixelIndex * rgbBytesPerPixel) + sourceRowStart;
				byte blueValue = sourceBuffer[sourceComponentIndex++];
				byte greenValue = sourceBuffer[sourceComponentIndex++];
				// Channels are taken in source order from consecutive bytes starting at pixelIndex
				// * 3 past the row start.
				byte redValue = sourceBuffer[sourceComponentIndex++];
				// 5 bits per channel: third byte in the low bits, first byte in the high bits
				int packedRgb555 = (channelMask & (int) ((((double) (redValue & 255)) / 8.225806451612904d) + 0.5d))
						| ((channelMask & (int) ((((double) (greenValue & 255)) / 8.225806451612904d) + 0.5d)) << 5)
						| ((channelMask & (int) ((((double) (blueValue & 255)) / 8.225806451612904d) + 0.5d)) << 10);

				// A channel byte of 128 gives 128 / 8.2258 + 0.5 = 16.06, truncated to 16. A byte
				// of 255 gives 31.5, truncated to 31, so the mask never clips a field and bit 15
				// stays zero.
				int packedLowByte = (byte) (packedRgb555 & 255);
				// destinationRowStart doubles as the write cursor. The low byte goes first, so
				// 0x7FFF is written as 0xFF and then 0x7F.
				destinationBuffer[destinationRowStart++] = (byte) packedLowByte;
				destinationBuffer[destinationRowStart++] = (byte) ((packedRgb555 & 65280) >> 8);
				pixelIndex++;
			}
		}
	}
}
