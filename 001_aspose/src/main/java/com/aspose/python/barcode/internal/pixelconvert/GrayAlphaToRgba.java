/*
 * Converts gray-plus-alpha pairs into four bytes per pixel: three copies of the gray byte and then
 * a constant 255. The source alpha never reaches the output.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class GrayAlphaToRgba extends PixelConverter {
	public GrayAlphaToRgba(int width, int height, int frameIndex,
			PixelFormat sourceFormat, PixelContext context,
			PixelFormat targetFormat, int transparentPixel) {
		super(width, height, frameIndex, sourceFormat, context.copy(),
				targetFormat, transparentPixel);
	}

	@Override
	protected void convertLine(byte[] source, int sourceOffset,
			int sourceLength, int width, int height, byte[] dest,
			int destOffset, int destStride) {
		// Source rows advance by the inherited sourceLineSize. Destination rows advance by
		// destStride, so either side may carry row padding.
		for (int l = 0; l < height; l++) {
			int srcScan0Offset = sourceOffset + sourceLineSize
					* l;
			int dstOffset = l * destStride
					+ destOffset;
			int srcOffset = srcScan0Offset;
			// For width w, each row reads 2 * w source bytes and writes 4 * w destination bytes.
			// With w = 3, a row writes 12 bytes starting at l * destStride + destOffset, so
			// destStride must be at least 12 for rows not to overlap.
			for (int i = 0; i < width; i++) {
				byte value = source[srcOffset];
				dest[dstOffset++] = value;
				dest[dstOffset++] = value;
				dest[dstOffset++] = value;
				// The cast stores 255 as the signed byte -1, whose bits are 0xFF.
				dest[dstOffset++] = (byte) 255;
				srcOffset += 2;
			}
		}
	}
}
