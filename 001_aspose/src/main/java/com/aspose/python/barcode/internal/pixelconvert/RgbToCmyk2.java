package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Reads one byte per pixel and uses it as red, green and blue alike. Each pixel writes four bytes
 * in C, M, Y, K order.
 */
public class RgbToCmyk2 extends PixelConverter {
	public RgbToCmyk2(int width, int height, int frameIndex,
			PixelFormat sourceFormat, PixelContext pixelContext,
			PixelFormat targetFormat, int transparentPixel) {
		super(width, height, frameIndex, sourceFormat,
				pixelContext.copy(), targetFormat, transparentPixel);
	}

	@Override
	protected void convertLine(byte[] source, int start, int sourceLength,
			int width, int height, byte[] dest, int destOffset, int destStride) {
		for (int lineNumber = 0; lineNumber < height; lineNumber++) {
			int entryOffset = start + sourceLineSize * lineNumber;
			int destPos = lineNumber * destStride + destOffset;
			for (int i = 0; i < width; i++) {
				byte v = source[i + entryOffset];
				final double red = 1.0D - (v & 255) / 255.0D;
				final double green = 1.0D - (v & 255) / 255.0D;
				final double blue = 1.0D - (v & 255) / 255.0D;
				// k is the smallest of 1, red, green and blue. With equal channels that is just
				// 1 - v/255, so c, m and y always come out 0.
				final double k = MathHelper.min(MathHelper.min(
						MathHelper.min(1.0D, green), blue), red);
				double c;
				double m;
				double y;
				// When k is about 1, 1 - k would be near zero, so the division is avoided. For v =
				// 0, the output is 0, 0, 0, 255.
				if (MathHelper.abs(k - 1.0D) < 0.001D) {
					c = 0.0D;
					m = 0.0D;
					y = 0.0D;
				} else {
					c = (green - k) / (1.0D - k);
					m = (blue - k) / (1.0D - k);
					y = (red - k) / (1.0D - k);
				}
				// Each value is clamped to 0..255 before the cast and then truncated. For v = 128,
				// K is about 127 and is stored as a signed byte.
				dest[destPos++] = (byte) (int) MathHelper.max(0.0D,
						MathHelper.min(255.0D, 255.0D * c));
				dest[destPos++] = (byte) (int) MathHelper.max(0.0D,
						MathHelper.min(255.0D, 255.0D * m));
				dest[destPos++] = (byte) (int) MathHelper.max(0.0D,
						MathHelper.min(255.0D, 255.0D * y));
				dest[destPos++] = (byte) (int) MathHelper.max(0.0D,
						MathHelper.min(255.0D, 255.0D * k));
			}
		}
	}
}
