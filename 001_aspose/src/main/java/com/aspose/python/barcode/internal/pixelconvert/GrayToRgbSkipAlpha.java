/*
 * Writes one-byte gray pixels into four-byte destination slots. The first three bytes of each slot
 * get the gray value and the fourth is left as it was. Source rows start at sourceStart plus
 * sourceLineSize times the row, and destination rows at destStart plus destStride times the row.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class GrayToRgbSkipAlpha extends PixelConverter {
	public GrayToRgbSkipAlpha(int width, int height, int frameIndex,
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
			int destIndex = i * destStride + destStart;
			for (int k = 0; k < width; k++) {
				byte value = source[k + sourceIndex];
				dest[destIndex++] = value;
				dest[destIndex++] = value;
				dest[destIndex++] = value;
				// The fourth byte is passed over, not written, so dest keeps whatever value it
				// already had there.
				destIndex++;
			}
		}
	}
}
