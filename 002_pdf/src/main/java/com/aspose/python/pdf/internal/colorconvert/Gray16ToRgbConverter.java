/*
 * Expands two-byte grey samples into three-byte pixels by repeating the first byte of each sample
 * three times. Source rows are spaced by srcLineSize and destination rows by destStride.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Gray16ToRgbConverter extends PixelConverter
 {

	public Gray16ToRgbConverter(int srcBitsPerPixel, int destBitsPerPixel, int width, PixelFormat srcColorSpace, Rectangle2 rectangle, PixelFormat destColorSpace, int height)
	 {
		super(srcBitsPerPixel, destBitsPerPixel, width, srcColorSpace, rectangle.copy(), destColorSpace, height);
	 }

	@Override
	protected void convertLine(byte[] src, int srcOffset, int offset1, int w, int h, byte[] dest, int destOffset, int destStride)
	 {
		for (int i = 0; i < h; i++)
		 {
			final int row = srcOffset + srcLineSize * i;
			int destRow = destOffset + destStride * i;

			int srcIdx = row;
			for (int j = 0; j < w; j++)
			 {
				// Takes the first byte of the sample; the following increment skips the second
				// byte, so 12 34 becomes 12 12 12.
				byte b = src[srcIdx++];
				srcIdx++;
				dest[destRow++] = b;
				dest[destRow++] = b;
				dest[destRow++] = b;
			}
		}
	}
}
