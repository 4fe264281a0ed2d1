/*
 * Expands 16-bit RGB555 pixels, stored low byte first, into 4-byte pixels of red, green, blue and
 * an opaque alpha of 0xFF. Bits 10-14 become the first output byte, bits 5-9 the second and bits
 * 0-4 the third, and bit 15 is ignored.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb555ToRgba extends PackedLineConverter {
	private static final int bytesPerPixel = 2;

	/// <summary>
	/// Initializes a new instance of the <see cref="Rgb555ToRgba"/> class.
	/// </summary>
	public Rgb555ToRgba(int sourceComponentCount, int targetComponentCount, int width, PixelFormat sourceColorSpace,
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
			// index counts bytes within the current row and restarts at 0 for each row.
			int index = 0;
			for (int i = 0; i < width; i++) {
				// Example: bytes 0x1F,0x7C form 0x7C1F, which is red 31, green 0, blue 31. Each
				// 5-bit field is rescaled as v*255/31 rounded, so 31 maps to 255, 16 to 132 and 0
				// to 0.
				int pixel = (sourceBuffer[currentSourceOffset + index] & 0xff)
						| ((sourceBuffer[currentSourceOffset + index + 1] & 0xff) << 8);
				// red
				targetBuffer[currentTargetOffset++] = (byte) ((((pixel & 0x7C00) >> 10) * 255.0 / 31.0) + .5);
				// green
				targetBuffer[currentTargetOffset++] = (byte) ((((pixel & 0x3e0) >> 5) * 255.0 / 31.0) + .5);
				// blue
				targetBuffer[currentTargetOffset++] = (byte) (((pixel & 0x1f) * 255.0 / 31.0) + .5);
				// alpha
				targetBuffer[currentTargetOffset++] = -1;
				// The source advances 2 bytes per pixel while the target advances 4, so the target
				// row must hold 4*width bytes.
				index += bytesPerPixel;
			}
		}
	}
}
