/*
 * Expands two-byte gray-plus-alpha pixels into four-byte pixels. The first byte of each pair is
 * written three times and followed by 255, so the source alpha byte is stepped over and never
 * copied. Source rows use the inherited sourceLineSize, not the sourceLength argument.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class GrayAlphaToArgb extends PixelConverter {
	private static final int STRIDE = 2;

	public GrayAlphaToArgb(int width, int height, int frameIndex,
			PixelFormat sourceFormat, PixelContext pixelContext,
			PixelFormat targetFormat, int transparentPixel) {
		super(width, height, frameIndex, sourceFormat,
				pixelContext.copy(), targetFormat, transparentPixel);
	}

	@Override
	protected void convertLine(byte[] source, int sourceStart,
			int sourceLength, int width, int height, byte[] dest,
			int destStart, int destStride) {
		// Row i reads from sourceStart + sourceLineSize * i and writes to destStart + destStride *
		// i. Each pixel takes 2 source bytes and 4 destination bytes.
		for (int i = 0; i < height; i++) {
			int sourceIndex = sourceStart + sourceLineSize * i;
			int destIndex = i * destStride + destStart;
			for (int k = 0; k < width; k++) {
				// Only the first byte of each pair is read, so the pair 0x40, 0x10 becomes 0x40,
				// 0x40, 0x40, 0xFF.
				byte value = source[sourceIndex];
				dest[destIndex++] = value;
				dest[destIndex++] = value;
				dest[destIndex++] = value;
				dest[destIndex++] = (byte) 255;
				sourceIndex += 2;
			}
		}
	}
}
