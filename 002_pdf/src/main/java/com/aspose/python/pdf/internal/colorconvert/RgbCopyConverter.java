/*
 * Expands each source byte into three equal output bytes, one source byte per pixel. Source rows
 * start at i + srcLineSize * row and destination rows at destIdx + j * row.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class RgbCopyConverter extends PixelConverter
 {

	public RgbCopyConverter(int srcBitsPerPixel, int destBitsPerPixel, int width, PixelFormat srcColorSpace, Rectangle2 rectangle, PixelFormat destColorSpace, int height)
	 {
		super(srcBitsPerPixel, destBitsPerPixel, width, srcColorSpace, rectangle.copy(), destColorSpace, height);
	}

	@Override
	protected void convertLine(byte[] src, int i, int srcIdx, int w, int h, byte[] dest, int destIdx, int j)
	 {
      	for (int row = 0; row < h; row++)
		 {
			final int srcRow = i + srcLineSize * row;
			final int destRow = destIdx + j * row;

			int srcIdxnew = srcRow;
			int destIdxnew = destRow;
			for (int col = 0; col < w; col++)
			 {
				// The source index moves by one byte per pixel, so source bytes 10 20 become 10 10
				// 10 20 20 20.
				byte r = src[srcIdxnew++];

				dest[destIdxnew++] = r;
				dest[destIdxnew++] = r;
				dest[destIdxnew++] = r;

			}
		}
	}
}
