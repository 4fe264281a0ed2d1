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
		// Walks the whole source array three bytes at a time from index 0, regardless of the
		// offsets, width and rowCount. Each first byte is copied, followed by 0xFF, so the target
		// needs two bytes per started group of three.
		for (int j = 0, offset = 0; j < sourceBuffer.length; j += 3) {
			targetBuffer[offset] = sourceBuffer[j];
			targetBuffer[offset + 1] = -1;
			offset += 2;
		}
	}
}
