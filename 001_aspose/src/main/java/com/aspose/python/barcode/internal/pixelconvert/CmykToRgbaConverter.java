/*
 * Computes CMYK bytes from 4-byte pixels read as blue, green, red and an ignored byte, writing C,
 * M, Y and K per pixel despite the class name. The inverted channels give intensities, and K is
 * their minimum. C, M and Y are rescaled by 1 - K.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;

public class CmykToRgbaConverter extends PixelConverter
{
	private final static int bytesPerPixel = 4;
	public CmykToRgbaConverter(int width, int height, int bitsPerPixel, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat pixelFormat, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext context, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat destinationFormat, int destinationStride) 
	{
		super(width, height, bitsPerPixel, pixelFormat, context.copy(), destinationFormat, destinationStride);
	}

	@Override
	protected void convertLine(byte[] source, int sourceStride, int startX, int width, int height, byte[] destination, int xIndex, int destinationStride) {
		for (int y = 0; y < height; y++)
		{
			int sourceIndex = sourceStride + sourceLineSize * y;
			int destinationIndex = y * destinationStride + xIndex;

			int sourceLastIndex = sourceIndex;

			for (int x = 0; x < width; x++)
			{
				byte blue = source[sourceLastIndex++];
				byte green = source[sourceLastIndex++];
				byte red = source[sourceLastIndex++];
				sourceLastIndex++;

				// C comes from the third source byte and Y from the first, the reverse of
				// CmykToRgbConverter's byte order.
				double intenceC = 1.0 - ((int)red & 0xFF) / 255.0;
				double intenceM = 1.0 - ((int)green & 0xFF) / 255.0;
				double intenceY = 1.0 - ((int)blue & 0xFF) / 255.0;
				double intenceK = MathHelper.min(MathHelper.min(MathHelper.min(1.0, intenceC), intenceM), intenceY);

				double cyan, magenta, yellow;
				// When K is within 0.001 of 1, C, M and Y are forced to 0 rather than dividing by
				// a near-zero 1 - K. All-zero input therefore yields 0, 0, 0, 0xFF.
				if (MathHelper.abs(intenceK - 1.0) < 0.001)
				{
					cyan = 0.0;
					magenta = 0.0;
					yellow = 0.0;
				}
				else
				{
					cyan = (intenceC - intenceK) / (1.0 - intenceK);
					magenta = (intenceM - intenceK) / (1.0 - intenceK);
					yellow = (intenceY - intenceK) / (1.0 - intenceK);
				}

				// Each value is clamped to 0..255 and truncated by the cast, so 255.0 is stored as
				// the byte 0xFF.
				destination[destinationIndex++] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * cyan));
				destination[destinationIndex++] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * magenta));
				destination[destinationIndex++] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * yellow));
				destination[destinationIndex++] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * intenceK));
			}
		}
	}

}
