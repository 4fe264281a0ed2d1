/*
 * Writes three-byte Y, Cb, Cr pixels. Y is a source byte, and Cb and Cr are fixed at the neutral
 * value 128.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class GrayToYcbcr extends PixelConverter {
	public GrayToYcbcr(int width, int height, int frameIndex,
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
		// The index steps by 2, so only every second source byte is used. The walk covers the
		// whole array from 0 whatever the offset and stride arguments are. Six source bytes give 3
		// pixels, which is 9 output bytes.
		for (int sourceIndex = 0; sourceIndex < source.length; sourceIndex += 2) {
			dest[destIndex] = source[sourceIndex];
			// As a signed byte, -128 is 0x80, which is 128 when read unsigned.
			dest[destIndex + 1] = -128;
			dest[destIndex + 2] = -128;
			destIndex += 3;
		}
	}
}
