/*
 * Turns two-byte gray-plus-alpha pixels into three-byte pixels by repeating the first byte of each
 * pair and skipping the second. Source rows begin at sourceOffset plus the inherited
 * sourceLineSize times the row index. Destination rows begin at destOffset plus destStride times
 * the row index.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class GrayAlphaToRgbStrided extends PixelConverter {
	public GrayAlphaToRgbStrided(int width, int height, int frameIndex,
			PixelFormat sourceFormat, PixelContext pixelContext,
			PixelFormat targetFormat, int transparentPixel) {
		super(width, height, frameIndex, sourceFormat,
				pixelContext.copy(), targetFormat, transparentPixel);
	}

	@Override
	protected void convertLine(byte[] source, int sourceOffset,
			int sourceLength, int width, int height, byte[] dest,
			int destOffset, int destStride) {
		for (int i = 0; i < height; i++) {
			int srcOffset = sourceOffset + sourceLineSize
					* i;
			int dstOffset = i * destStride
					+ destOffset;
			for (int j = 0; j < width; j++) {
				byte value = source[srcOffset++];
				// This steps over the alpha byte, so each pixel advances the source index by 2 in
				// all.
				srcOffset++;
				dest[dstOffset++] = value;
				dest[dstOffset++] = value;
				dest[dstOffset++] = value;
			}
		}
	}
}
