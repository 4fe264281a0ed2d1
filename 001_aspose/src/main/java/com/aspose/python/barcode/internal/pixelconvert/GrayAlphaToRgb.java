package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Expands two-byte gray+alpha pixels to three-byte RGB by repeating the gray byte. The alpha byte
 * is dropped, so transparency is lost.
 */
public class GrayAlphaToRgb extends PixelConverter {
	public GrayAlphaToRgb(int width, int height, int frameIndex,
			PixelFormat sourceFormat, PixelContext context,
			PixelFormat targetFormat, int transparentPixel) {
		super(width, height, frameIndex, sourceFormat, context.copy(),
				targetFormat, transparentPixel);
	}

	@Override
	protected void convertLine(byte[] source, int sourceOffset,
			int sourceLength, int width, int height, byte[] dest,
			int destOffset, int destStride) {
		// Each row starts at sourceOffset + sourceLineSize * row. For example, an offset of 0, a
		// stride of 10 and row 2 start at byte 20. sourceLineSize is the inherited field, not
		// sourceLength.
		for (int l = 0; l < height; l++) {
			int srcScan0Offset = sourceOffset + sourceLineSize
					* l;
			int dstOffset = l * destStride
					+ destOffset;
			int srcOffset = srcScan0Offset;
			for (int i = 0; i < width; i++) {
				byte value = source[srcOffset];
				dest[dstOffset++] = value;
				dest[dstOffset++] = value;
				dest[dstOffset++] = value;
				// Step over the alpha byte that follows each gray byte.
				srcOffset += 2;
			}
		}
	}
}
