/*
 * Reorders each 4-byte pixel from B,G,R,A to R,G,B,A and leaves alpha in the fourth slot. Rows are
 * located with the inherited sourceLineSize on the source side and with targetStride on the target
 * side, so either side may carry bytes after a row's last pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class BgraToRgba extends PackedLineConverter {
	private static final int bytesPerPixel = 4;

	public BgraToRgba(int sourceComponentCount, int targetComponentCount, int width, PixelFormat sourceColorSpace,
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
			// Both indexes move 4 bytes per pixel, so a row of width pixels needs 4*width bytes in
			// the source and in the target; for example, width 3 uses 12.
			for (int i = 0; i < width; i++) {
				byte blue = sourceBuffer[bufferIndex++];
				byte green = sourceBuffer[bufferIndex++];
				byte red = sourceBuffer[bufferIndex++];
				byte alpha = sourceBuffer[bufferIndex++];
				// Only the first and third bytes trade places: 1,2,3,4 becomes 3,2,1,4.
				targetBuffer[currentTargetOffset++] = red;
				targetBuffer[currentTargetOffset++] = green;
				targetBuffer[currentTargetOffset++] = blue;
				targetBuffer[currentTargetOffset++] = alpha;
			}
		}
	}
}
