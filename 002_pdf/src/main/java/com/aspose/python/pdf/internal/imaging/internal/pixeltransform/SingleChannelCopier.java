/*
 * Copies the first plane into the destination byte buffer at one byte per sample, dropping any row
 * padding.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixeltransform;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class SingleChannelCopier extends PixelTransform
{
	public SingleChannelCopier(int height, int width, BufferedImage image)
	{
		super(height, width, image);
	}

	@Override
	protected void convertRows(byte[][] rows, int rowStride)
	{
		int srcIndex = 0;
		int dstIndex = 0;
		final byte[] dstArr = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
		if (rowStride == height)
		{
			// With no padding, the whole buffer is filled in a single copy, so rows[0] must hold
			// at least dstArr.length bytes.
			System.arraycopy(rows[0], 0, dstArr, 0, dstArr.length);
		}
		else
		{
			for (int y = 0; y < width; y++)
			{
				System.arraycopy(rows[0], srcIndex, dstArr, dstIndex, height);
				srcIndex += height;
				// Together these two lines advance by rowStride; with height 10 and rowStride 16,
				// row 2 is read from index 32 and written at index 20.
				srcIndex += rowStride - height;
				dstIndex += height;
			}
		}
	}
}
