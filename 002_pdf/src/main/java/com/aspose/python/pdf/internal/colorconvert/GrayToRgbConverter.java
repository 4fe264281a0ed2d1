/*
 * Expands grey pixels into three-byte pixels by repeating one source byte three times.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class GrayToRgbConverter extends PixelConverter
 {

	public GrayToRgbConverter(int srcBitsPerPixel, int destBitsPerPixel, int width, PixelFormat srcColorSpace, Rectangle2 rectangle, PixelFormat destColorSpace, int height)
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
				byte val = src[srcOffset];
				dest[destOffset++] = val;
				dest[destOffset++] = val;
				dest[destOffset++] = val;
				// The source step is srcBitsPerPixel / 8. A 16-bit source moves 2 bytes and uses
				// only the first, while an 8-bit source moves 1 byte.
				srcOffset += srcBitsPerPixel / 8;
			}
		}
	}
}
