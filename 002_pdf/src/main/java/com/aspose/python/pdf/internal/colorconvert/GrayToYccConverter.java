/*
 * Turns one-byte grey pixels into three-byte pixels: the grey value followed by two fixed 0x80
 * bytes.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class GrayToYccConverter extends PixelConverter
 {

	public GrayToYccConverter(int srcBitsPerPixel, int destBitsPerPixel, int width, PixelFormat srcColorSpace, Rectangle2 rectangle, PixelFormat destColorSpace, int height)
	 {
		super(srcBitsPerPixel, destBitsPerPixel, width, srcColorSpace, rectangle.copy(), destColorSpace, height);
	 }

	@Override
	protected void convertLine(byte[] src, int offset0, int offset1, int height, int width, byte[] dest, int offset2, int offset3)
	 {
		byte d0 = (byte)0x80;
		byte d1 = (byte)0x80;

		// Here width counts rows and height counts pixels per row; offset3 is the destination row
		// stride. 40 becomes 40 80 80.
		for (int y = 0; y < width; y++)
		 {
			for (int x = 0, i = offset0 + srcLineSize * y, j = offset2 + offset3 * y; x < height; x++, i++)
			 {
				dest[j++] = src[i];
				dest[j++] = d0;
				dest[j++] = d1;
			}
		}
	}
}
