/*
 * Keeps the first byte of each two-byte pair, drops the second, and packs the kept bytes from
 * index 0 of dest.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class GrayAlphaToGray extends PixelConverter {
	public GrayAlphaToGray(int width, int height, int frameIndex,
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
		// The walk covers all of source from index 0 and does not read the offset, stride or size
		// arguments, so dest needs (source.length + 1) / 2 bytes: for example, 5 source bytes give
		// 3.
		for (int sourceIndex = 0; sourceIndex < source.length; sourceIndex += 2) {
			dest[destIndex++] = source[sourceIndex];
		}
	}
}
