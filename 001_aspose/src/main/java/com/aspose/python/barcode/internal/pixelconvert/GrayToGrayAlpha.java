/*
 * Turns each gray byte into a gray byte followed by an alpha byte of 255, packed from index 0 of
 * dest.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class GrayToGrayAlpha extends PixelConverter {
	public GrayToGrayAlpha(int width, int height, int frameIndex,
			PixelFormat sourceFormat, PixelContext pixelContext,
			PixelFormat targetFormat, int transparentPixel) {
		super(width, height, frameIndex, sourceFormat,
				pixelContext.copy(), targetFormat, transparentPixel);
	}

	@Override
	protected void convertLine(byte[] source, int sourceStart,
			int sourceStride, int height, int length, byte[] dest,
			int destStart, int destStride) {
		int destIndex = 0;
		// The loop runs over all of source from index 0 and does not read the offset or stride
		// arguments. So dest must hold 2 * source.length bytes.
		for (int sourceIndex = 0; sourceIndex < source.length; sourceIndex++) {
			dest[destIndex] = source[sourceIndex];
			// As a signed byte, -1 has the bits 0xFF, which is alpha 255.
			dest[destIndex + 1] = -1;
			destIndex += 2;
		}
	}
}
