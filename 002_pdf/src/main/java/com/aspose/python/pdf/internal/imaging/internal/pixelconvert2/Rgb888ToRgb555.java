/*
 * Packs 3-byte pixels into 16-bit RGB555 values, written low byte first. The first source byte
 * fills bits 10-14, the second bits 5-9 and the third bits 0-4, and bit 15 is always 0. Each
 * channel is scaled by 31/255 and rounded to nearest. Rows are located with the inherited
 * sourceLineSize and with targetStride.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb888ToRgb555 extends PackedLineConverter {
	private static final int channelMask = 31;
	private static final int sourceBytesPerPixel = 3;

	/// <summary>
	/// Initializes a new instance of the <see cref="Rgb888ToRgb555"/> class.
	/// </summary>
	public Rgb888ToRgb555(int sourceComponentCount, int targetComponentCount, int width, PixelFormat sourceColorSpace,
			Rectangle2 rectangle, PixelFormat targetColorSpace, int sourceRowOffset) {
		super(sourceComponentCount, targetComponentCount, width, sourceColorSpace, rectangle.getBitsPerLine(),
				targetColorSpace, sourceRowOffset);
	}

	@Override
	protected void convertRow(byte[] sourceBuffer, int sourceOffset, int originX, int width, int rowCount,
			byte[] targetBuffer, int targetOffset, int targetStride) {
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			// get offsets
			int currentSourceOffset = sourceOffset + (sourceLineSize * rowIndex);
			// The target advances 2 bytes per pixel, so the target row needs 2*width bytes.
			int currentTargetOffset = (rowIndex * targetStride) + targetOffset;

			for (int i = 0; i < width; i++) {
				// get RGB bytes
				int bufferIndex = currentSourceOffset + (i * sourceBytesPerPixel);
				// Example: bytes 255,128,0 give fields 31,16,0, which form the pixel 0x7E00. It is
				// written as 0x00 and then 0x7E.
				byte red = sourceBuffer[bufferIndex++];
				byte green = sourceBuffer[bufferIndex++];
				byte blue = sourceBuffer[bufferIndex++];

				// convert this pixel into 2 bytes of rgb555 color.
				int pixel = (((int) (((blue & 0xff) / 255.0 * 31.0) + 0.5) & channelMask)
						| (((int) (((green & 0xff) / 255.0 * 31.0) + 0.5) & channelMask) << 5)
						| (((int) (((red & 0xff) / 255.0 * 31.0) + 0.5) & channelMask) << 10));

				// now write this pixel into the buffer...
				targetBuffer[currentTargetOffset++] = (byte) ((pixel) & 0xFF);
				// Bit 15 is never set, so the high byte is at most 0x7F.
				targetBuffer[currentTargetOffset++] = (byte) (((pixel) & 0xff00) >> 8);
			}
		}
	}
}
