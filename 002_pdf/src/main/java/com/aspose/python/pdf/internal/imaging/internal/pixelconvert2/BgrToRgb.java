/*
 * Reverses the byte order of each 3-byte pixel, turning B,G,R into R,G,B, so applying it twice
 * restores the input. convertRow walks rowCount rows, stepping the source by the inherited
 * sourceLineSize and the target by targetStride.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class BgrToRgb extends PackedLineConverter {
	private static final int bytesPerPixel = 3;

	public BgrToRgb(int sourceComponentCount, int targetComponentCount, int width, PixelFormat sourceColorSpace,
			Rectangle2 rectangle, PixelFormat targetColorSpace, int sourceRowOffset) {
		super(sourceComponentCount, targetComponentCount, width, sourceColorSpace, rectangle.getBitsPerLine(),
				targetColorSpace, sourceRowOffset);
	}

	@Override
	protected void convertRow(byte[] sourceBuffer, int sourceOffset, int originX, int width, int rowCount,
			byte[] targetBuffer, int targetOffset, int targetStride) {
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			int currentSourceOffset = sourceOffset + (sourceLineSize * rowIndex);
			// Each row starts from its own computed offsets, so any bytes after a row's last
			// pixel, on either side, are passed over rather than read or written.
			int currentTargetOffset = (rowIndex * targetStride) + targetOffset;
			int bufferIndex = currentSourceOffset;
			for (int i = 0; i < width; i++) {
				byte first = sourceBuffer[bufferIndex++];
				byte second = sourceBuffer[bufferIndex++];
				byte third = sourceBuffer[bufferIndex++];
				// Example: source bytes 10,20,30 become target bytes 30,20,10.
				targetBuffer[currentTargetOffset++] = third;
				targetBuffer[currentTargetOffset++] = second;
				targetBuffer[currentTargetOffset++] = first;
			}
		}
	}
}
