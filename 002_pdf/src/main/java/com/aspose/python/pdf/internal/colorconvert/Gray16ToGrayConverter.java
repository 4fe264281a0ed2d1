/*
 * Reduces two-byte grey samples to one byte per pixel by keeping the first byte of each sample.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Gray16ToGrayConverter extends PixelConverter
 {

	public Gray16ToGrayConverter(int srcBitsPerPixel, int destBitsPerPixel, int width, PixelFormat srcColorSpace, Rectangle2 rectangle, PixelFormat destColorSpace, int height)
	 {
		super(srcBitsPerPixel, destBitsPerPixel, width, srcColorSpace, rectangle.copy(), destColorSpace, height);
	 }

	@Override
	protected void convertLine(byte[] src, int i, int offset1, int w, int h, byte[] dest, int destIdx, int j)
	 {
		for (int y = 0; y < h; y++)
		 {
			// Here j is the destination row stride and i the source start offset. srcIndex steps
			// by 2, so samples 12 34 56 78 become 12 56.
			for (int x = 0, srcIndex = i + srcLineSize * y, destIndex = destIdx + j * y; x < w; x++, srcIndex += 2)
			 {
				dest[destIndex++] = src[srcIndex];
			}
		}
	}
}
