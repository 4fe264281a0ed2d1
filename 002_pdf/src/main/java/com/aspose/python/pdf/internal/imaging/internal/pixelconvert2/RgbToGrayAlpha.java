/*
 * Writes two target bytes for each 3-byte source pixel. The first is a gray value that weights the
 * third byte 0.2126, the second 0.7152 and the first 0.0722, and the second is a fixed alpha of
 * 0xFF. Rows are found with the inherited sourceLineSize and with targetStride.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class RgbToGrayAlpha extends PackedLineConverter {
	public RgbToGrayAlpha(int sourceComponentCount, int targetComponentCount, int width, PixelFormat sourceColorSpace,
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
			int pixelIndex = currentSourceOffset;
			for (int i = 0; i < width; i++) {
				byte blue = sourceBuffer[pixelIndex++];
				byte green = sourceBuffer[pixelIndex++];
				byte red = sourceBuffer[pixelIndex++];
				// The cast truncates rather than rounds: bytes 0,255,0 give 182.376, which is
				// stored as 182.
				targetBuffer[currentTargetOffset++] = (byte) ((.2126 * (red & 0xff)) + (.7152 * (green & 0xff))
						+ (.0722 * (blue & 0xff)));

				// -1 stores 0xFF, full opacity, so each target row needs 2*width bytes.
				targetBuffer[currentTargetOffset++] = -1;
			}
		}
	}
}
