/*
 * Drops the fourth byte of each 4-byte source pixel and copies the first three, unchanged and in
 * the same order, into 3-byte destination pixels. No channel value is altered, so each channel
 * keeps the position it had in the source.
 */
package com.aspose.python.barcode.internal.pixelconvert;

public class RgbaToRgbConverter extends PixelConverter
{
	private final static int bytesPerPixel = 4;

	public RgbaToRgbConverter(int width, int height, int bitsPerPixel, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat pixelFormat, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext context, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat destinationFormat, int destinationStride) 
	{
		super(width, height, bitsPerPixel, pixelFormat, context.copy(), destinationFormat, destinationStride);
	}

	@Override
	protected void convertLine(byte[] source, int sourceStride, int startX, int width, int height, byte[] destination, int xIndex, int destinationStride) {
		for (int y = 0; y < height; y++)
		{
			int sourceIndex = sourceStride + sourceLineSize * y;
			int destinationIndex = y * destinationStride + xIndex;

			for (int x = 0; x < width; x++)
			{
				// The source position is computed from x rather than advanced, stepping
				// bytesPerPixel (4) per pixel, so the skipped fourth byte never needs a read.
				int sourceLastIndex = x * bytesPerPixel + sourceIndex;

				byte red = source[sourceLastIndex++];
				byte green = source[sourceLastIndex++];
				byte blue = source[sourceLastIndex];

				// The destination advances three bytes per pixel, starting from y times
				// destinationStride plus xIndex.
				destination[destinationIndex++] = red;
				destination[destinationIndex++] = green;
				destination[destinationIndex++] = blue;
			}
		}
	}

}
