/*
 * Overrides convertLine to expand one-byte gray rows into three bytes per pixel. The sourceLength
 * argument is never read, and each row handles exactly width pixels.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Copies one gray byte into R, G and B. Source rows use the inherited sourceLineSize; destination
 * rows use destStride.
 */
public class GrayToRgb extends PixelConverter {
	public GrayToRgb(int width, int height, int frameIndex,
			PixelFormat sourceFormat, PixelContext pixelContext,
			PixelFormat targetFormat, int transparentPixel) {
		super(width, height, frameIndex, sourceFormat,
				pixelContext.copy(), targetFormat, transparentPixel);
	}

	@Override
	protected void convertLine(byte[] source, int sourceStart,
			int sourceLength, int width, int height, byte[] dest,
			int destStart, int destStride) {
		for (int i = 0; i < height; i++) {
			int sourceIndex = sourceStart + sourceLineSize * i;
			// destStride must be at least 3 * width, or one row's output overlaps the next row.
			int destIndex = i * destStride + destStart;
			for (int k = 0; k < width; k++) {
				// Gray takes one byte per pixel, so pixel k is k bytes past the row start. For
				// width 4, a row reads 4 bytes and writes 12.
				byte value = source[k + sourceIndex];
				dest[destIndex++] = value;
				dest[destIndex++] = value;
				dest[destIndex++] = value;
			}
		}
	}
}
