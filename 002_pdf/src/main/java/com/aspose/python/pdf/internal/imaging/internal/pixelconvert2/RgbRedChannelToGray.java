/*
 * Builds a one-byte-per-pixel image by copying one byte from each 3-byte source pixel, without
 * weighting the other two bytes. Rows are found with the inherited sourceLineSize on the source
 * side and with targetStride on the target side.
 */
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
		// Keeps the first byte of each 3-byte pixel. The target needs one byte per pixel.
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			int currentSourceOffset = sourceOffset + (sourceLineSize * rowIndex);
			int currentTargetOffset = (rowIndex * targetStride) + targetOffset;
			for (int i = 0; i < width; i++) {
				// Pixel i is read at i*3 and written at i, so source bytes 0,3,6 land in target
				// bytes 0,1,2. A row of width 5 reads up to byte 12 of the source row.
				targetBuffer[currentTargetOffset + i] = sourceBuffer[currentSourceOffset + i * 3];
			}
		}
	}
}
