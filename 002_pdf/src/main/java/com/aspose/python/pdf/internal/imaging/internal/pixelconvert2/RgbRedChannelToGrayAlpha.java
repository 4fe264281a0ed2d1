/*
 * Turns each 3-byte source pixel into a 2-byte gray-plus-alpha pixel, using one source byte as the
 * gray value and a fixed opaque alpha. Row positions come from the inherited sourceLineSize and
 * from targetStride.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class RgbRedChannelToGrayAlpha extends PackedLineConverter {
	public RgbRedChannelToGrayAlpha(int sourceComponentCount, int targetComponentCount, int width,
			PixelFormat sourceColorSpace, Rectangle2 rectangle, PixelFormat targetColorSpace, int sourceRowOffset) {
		super(sourceComponentCount, targetComponentCount, width, sourceColorSpace, rectangle.getBitsPerLine(),
				targetColorSpace, sourceRowOffset);
	}

	@Override
	protected void convertRow(byte[] sourceBuffer, int sourceOffset, int originX, int width, int rowCount,
			byte[] targetBuffer, int targetOffset, int targetStride) {
		// The first byte of each 3-byte pixel is copied, followed by 0xFF, so the target needs two
		// bytes per pixel.
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			int j = sourceOffset + (sourceLineSize * rowIndex);
			int offset = (rowIndex * targetStride) + targetOffset;
			for (int i = 0; i < width; i++) {
				targetBuffer[offset] = sourceBuffer[j];
				// -1 is 0xFF as an unsigned byte, which means full opacity.
				targetBuffer[offset + 1] = -1;
				// j moves by 3 and offset by 2 for each pixel, so source bytes 0,3,6 feed target
				// bytes 0,2,4, with alpha at 1,3,5.
				j += 3;
				offset += 2;
			}
		}
	}
}
