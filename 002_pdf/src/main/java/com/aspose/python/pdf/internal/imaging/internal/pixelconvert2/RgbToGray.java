/*
 * Reduces each 3-byte pixel to one gray byte as a weighted sum. The third byte is weighted 0.2126,
 * the second 0.7152 and the first 0.0722. Rows are located with the inherited sourceLineSize and
 * with targetStride.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class RgbToGray extends PackedLineConverter {
	public RgbToGray(int sourceComponentCount, int targetComponentCount, int width, PixelFormat sourceColorSpace,
			Rectangle2 rectangle, PixelFormat targetColorSpace, int sourceRowOffset) {
		super(sourceComponentCount, targetComponentCount, width, sourceColorSpace, rectangle.getBitsPerLine(),
				targetColorSpace, sourceRowOffset);
	}

	@Override
	protected void convertRow(byte[] sourceBuffer, int sourceOffset, int originX, int width, int rowCount,
			byte[] targetBuffer, int targetOffset, int targetStride) {
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			int currentSourceOffset = sourceOffset + (sourceLineSize * rowIndex);
			int currentTargetOffset = (rowIndex * targetStride) + targetOffset;
			int bufferIndex = currentSourceOffset;
			for (int i = 0; i < width; i++) {
				byte blue = sourceBuffer[bufferIndex++];
				byte green = sourceBuffer[bufferIndex++];
				byte red = sourceBuffer[bufferIndex++];
				// The weights add up to 1, so the sum stays within 0..255, and the cast truncates
				// rather than rounds. For example, bytes 0,0,255 give 54.213, which is stored as
				// 54.
				targetBuffer[currentTargetOffset++] = (byte) ((.2126 * (red & 0xff)) + (.7152 * (green & 0xff))
						+ (.0722 * (blue & 0xff)));
			}
		}
	}
}
