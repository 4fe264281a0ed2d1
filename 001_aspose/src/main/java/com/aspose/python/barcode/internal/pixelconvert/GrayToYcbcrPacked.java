/*
 * Turns every source byte into a three-byte Y, Cb, Cr pixel, with both chroma bytes held at 128
 * (stored as -128), packed from index 0 of dest.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class GrayToYcbcrPacked extends PixelConverter {
	public GrayToYcbcrPacked(int width, int height, int frameIndex,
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
		// Reads all of source from index 0 and does not read the start, stride or size arguments.
		// So dest needs 3 * source.length bytes: 4 gray bytes give 12.
		for (int sourceIndex = 0; sourceIndex < source.length; sourceIndex++) {
			dest[destIndex++] = source[sourceIndex];
			dest[destIndex++] = -128;
			dest[destIndex++] = -128;
		}
	}
}
