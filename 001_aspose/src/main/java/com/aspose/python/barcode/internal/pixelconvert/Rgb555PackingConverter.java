/*
 * Packs 4-byte pixels, read as blue, green, red and an unused byte, into 16-bit 5-5-5 values
 * stored low byte first. Each channel is scaled from 0..255 to 0..31 with rounding, then shifted
 * into bits 0, 5 and 10. The top bit is left zero.
 */
package com.aspose.python.barcode.internal.pixelconvert;

public class Rgb555PackingConverter extends PixelConverter
{
	private final static int channelMask = 0x1f;
	private final static int bytesPerPixel = 4; // b, g, r and void

	public Rgb555PackingConverter(int width, int height, int bitsPerPixel, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat pixelFormat, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext context, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat destinationFormat, int destinationStride) 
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
				int sourceLastIndex = x * bytesPerPixel + sourceIndex;

				int pixel = 0;

				// Dividing by 255/31 and adding 0.5 rounds to the nearest 5-bit level. 255 gives
				// 31, and 128 gives 16.06, hence 16.
				int blue = (channelMask & ((int)(((int)source[sourceLastIndex++] & 0xFF) / 8.225806451612904 + 0.5)));
				int green = (channelMask & ((int)(((int)source[sourceLastIndex++] & 0xFF) / 8.225806451612904 + 0.5)));
				int red = (channelMask & ((int)(((int)source[sourceLastIndex] & 0xFF) / 8.225806451612904 + 0.5)));

				pixel = blue << 0;
				pixel |= green << 5;
				pixel |= red << 10;

				// Low byte first: pure red, 31 << 10 = 0x7C00, is written as 0x00 then 0x7C.
				destination[destinationIndex++] = (byte)(pixel & 0xFF);
				destination[destinationIndex++] = (byte)((pixel & 0xFF00) >> 8);
			}
		}
	}

}
