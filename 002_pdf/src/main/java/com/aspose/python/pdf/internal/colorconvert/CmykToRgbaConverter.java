/*
 * Converts a block of rows into four output bytes per pixel using CMYK-style arithmetic. Source
 * rows are spaced by the inherited srcLineSize and destination rows by destStride. Values are
 * inverted from 0-255 into the range 0-1, and the results are scaled back to bytes.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class CmykToRgbaConverter extends PixelConverter
 {

	public CmykToRgbaConverter(int srcBitsPerPixel, int destBitsPerPixel, int width, PixelFormat srcColorSpace, Rectangle2 rectangle, PixelFormat destColorSpace, int height)
	 {
		super(srcBitsPerPixel, destBitsPerPixel, width, srcColorSpace, rectangle.copy(), destColorSpace, height);
	 }

	@Override
	protected void convertLine(byte[] src, int srcOffsetStart, int stride, int w, int h, byte[] dest, int destOffsetStart, int destStride)
	 {
		for (int i = 0; i < h; i++)
		 {
			int srcOffset = srcOffsetStart + srcLineSize * i;
			int destOffset = destOffsetStart + destStride * i;

			for (int j = 0; j < w; j++)
			 {
				double c = 1 - (src[j + srcOffset] & 0xFF) / 255.0;
				double m = 1 - (src[j + srcOffset] & 0xFF) / 255.0;
				double y = 1 - (src[j + srcOffset] & 0xFF) / 255.0;
				// k is the smallest of c, m, y and 1.0, so it always lies in the range 0 to 1.
				double k = MathHelper.min(MathHelper.min(MathHelper.min(1.0, m), y), c);

				double red, green, blue;
				// When k is within 0.001 of 1, the three colour outputs are set to zero. This
				// avoids dividing by 1 - k when it is near zero.
				if (MathHelper.abs(k - 1) < 0.001)
				 {
					red = green = blue = 0;
				}
				else
				 {
					red = (m - k) / (1 - k);
					green = (y - k) / (1 - k);
					blue = (c - k) / (1 - k);
				}

				// Each channel is scaled by 255 and clamped to 0..255 before the byte cast, so
				// rounding cannot wrap around. The fourth output byte holds 255 * k.
				dest[destOffset++] = (byte)MathHelper.max(0, MathHelper.min(255, 255 * red));
				dest[destOffset++] = (byte)MathHelper.max(0, MathHelper.min(255, 255 * green));
				dest[destOffset++] = (byte)MathHelper.max(0, MathHelper.min(255, 255 * blue));
				dest[destOffset++] = (byte)MathHelper.max(0, MathHelper.min(255, 255 * k));
			}
		}
	}
}
