/*
 * Reads three bytes per source pixel and writes four bytes per target pixel. Each byte is inverted
 * to a 0..1 level, and the smallest level becomes the fourth component. That shared part is taken
 * out of the other three, which are then rescaled, and all four are written as 0..255 bytes. Rows
 * are located with the inherited sourceLineSize and with targetStride.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class CmykToRgba extends PackedLineConverter {
	public CmykToRgba(int sourceComponentCount, int targetComponentCount, int width, PixelFormat sourceColorSpace,
			Rectangle2 rectangle, PixelFormat targetColorSpace, int sourceRowOffset) {
		super(sourceComponentCount, targetComponentCount, width, sourceColorSpace, rectangle.getBitsPerLine(),
				targetColorSpace, sourceRowOffset);
	}

	@Override
	protected void convertRow(byte[] sourceBuffer, int sourceOffset, int originX, int width, int rowCount,
			byte[] targetBuffer, int targetOffset, int targetStride) {
		targetColorSpace.getChannelCount();
		double c, mag, y, k;

		for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
			int currentSourceOffset = sourceOffset + (sourceLineSize * rowIndex);
			int currentTargetOffset = (rowIndex * targetStride) + targetOffset;
			int bufferIndex = currentSourceOffset;
			for (int i = 0; i < width; i++) {
				c = 1.0 - ((double) (sourceBuffer[bufferIndex++] & 0xff) / 0xff);

				mag = 1.0 - ((double) (sourceBuffer[bufferIndex++] & 0xff) / 0xff);

				y = 1.0 - ((double) (sourceBuffer[bufferIndex++] & 0xff) / 0xff);
				// Each level is at most 1, so the 1.0 term never lowers the minimum, and k is
				// simply the smallest of the three inverted levels.
				k = MathUtils.min(MathUtils.min(MathUtils.min(1.0, c), mag), y);
				// Only all-zero input bytes make every level 1 and k equal to 1. That case would
				// divide by zero below, so the three components are zeroed instead.
				if (MathUtils.abs(k - 1) < 0.001)
					c = mag = y = 0;
				else {
					// Example: bytes 51,102,153 give levels 0.8,0.6,0.4, so k is 0.4. The three
					// components become 0.667, 0.333 and 0, and they are written as 170, 85, 0,
					// followed by 102 for k.
					c = (c - k) / (1 - k);
					mag = (mag - k) / (1 - k);
					y = (y - k) / (1 - k);
				}
				// The value is clamped to 0..255 and the cast keeps only the integer part. A value
				// of 255 is stored as -1, which is 0xFF unsigned.
				targetBuffer[currentTargetOffset++] = (byte) MathUtils.max(0,
						MathUtils.min(255, (double) 255 * ((c))));
				targetBuffer[currentTargetOffset++] = (byte) MathUtils.max(0,
						MathUtils.min(255, (double) 255 * ((mag))));
				targetBuffer[currentTargetOffset++] = (byte) MathUtils.max(0,
						MathUtils.min(255, (double) 255 * ((y))));
				targetBuffer[currentTargetOffset++] = (byte) MathUtils.max(0,
						MathUtils.min(255, (double) 255 * ((k))));
			}
		}
	}
}
