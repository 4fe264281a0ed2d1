/*
 * Drops the fourth byte of each 4-byte pixel and copies the first three unchanged, so the 3-byte
 * output keeps the same channel order. Rows are located with the inherited sourceLineSize and with
 * targetStride.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgba32ToRgb24 extends PackedLineConverter {

	private static final int bytesPerPixel = 4;

	public Rgba32ToRgb24(int sourceComponentCount, int targetComponentCount, int width, PixelFormat sourceColorSpace,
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
			// The source index moves 4 bytes per pixel and the target index 3. Source bytes
			// 1,2,3,4,5,6,7,8 become target bytes 1,2,3,5,6,7, and width 10 reads 40 bytes and
			// writes 30.
			for (int i = 0; i < width; i++) {
				byte first = sourceBuffer[bufferIndex++];
				byte second = sourceBuffer[bufferIndex++];
				byte third = sourceBuffer[bufferIndex++];
				bufferIndex++; // Skip alpha channel
				targetBuffer[currentTargetOffset++] = first;
				targetBuffer[currentTargetOffset++] = second;
				targetBuffer[currentTargetOffset++] = third;
			}
		}
	}
}
