/*
 * Turns two-byte grey samples into three-byte pixels. The first byte of each sample goes first,
 * followed by two fixed bytes.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Gray16ToRgbPackedConverter extends PixelConverter
 {

	public Gray16ToRgbPackedConverter(int srcBitsPerPixel, int destBitsPerPixel, int w, PixelFormat srcColorSpace, Rectangle2 rectangle, PixelFormat destColorSpace, int h)
	 {
		super(srcBitsPerPixel, destBitsPerPixel, w, srcColorSpace, rectangle.copy(), destColorSpace, h);
	 }

	@Override
	protected void convertLine(byte[] src, int i, int offset1, int w, int h, byte[] dest, int destIdx, int j)
	 {
		// d0 and d1 are the same 0x80 for every pixel. Only the first output byte depends on the
		// source, so 12 34 becomes 12 80 80.
		byte d0 = (byte)0x80;
		byte d1 = (byte)0x80;

		for (int y = 0; y < h; y++)
		 {
			for (int x = 0, srcIndex = i + srcLineSize * y, destIndex = destIdx + j * y; x < w; x++, srcIndex += 2)
			 {
				dest[destIndex++] = src[srcIndex];
				dest[destIndex++] = d0;
				dest[destIndex++] = d1;
			}
		}
	}
}
