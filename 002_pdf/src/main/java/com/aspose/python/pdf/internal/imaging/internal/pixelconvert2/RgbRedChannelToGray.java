package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class RgbRedChannelToGray extends PackedLineConverter {
	public RgbRedChannelToGray(int sourceComponentCount, int targetComponentCount, int width,
			PixelFormat sourceColorSpace, Rectangle2 rectangle, PixelFormat targetColorSpace, int sourceRowOffset) {
		super(sourceComponentCount, targetComponentCount, width, sourceColorSpace, rectangle.getBitsPerLine(),
				targetColorSpace, sourceRowOffset);
	}

	@Override
	protected void convertRow(byte[] sourceBuffer, int sourceOffset, int originX, int width, int rowCount,
			byte[] targetBuffer, int targetOffset, int targetStride) {
		// Copies every third byte of the whole source array, starting at index 0, into consecutive
		// target bytes from index 0. The target needs the source length divided by three, rounded
		// up.
		for (int j = 0, offset = 0; j < sourceBuffer.length; j += 3) {
			targetBuffer[offset++] = sourceBuffer[j];
		}
	}
}
