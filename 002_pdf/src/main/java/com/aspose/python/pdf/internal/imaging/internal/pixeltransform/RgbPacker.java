/*
 * Interleaves three planar channel rows into the destination byte buffer at three bytes per pixel,
 * in plane order 0, 1, 2. The outer loop runs over width rows and the inner loop over height
 * pixels.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixeltransform;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class RgbPacker extends PixelTransform
{
	public RgbPacker(int height, int width, BufferedImage image)
	{
		super(height, width, image);
	}

	@Override
	protected void convertRows(byte[][] rows, int rowStride)
	{
		int srcIndex = 0;
		int dstIndex = 0;
		final byte[] dstArr = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
		for (int y = 0; y < width; y++)
		{
			for (int x = 0; x < height; x++)
			{
				dstArr[dstIndex++] = rows[0][srcIndex];
				dstArr[dstIndex++] = rows[1][srcIndex];
				dstArr[dstIndex++] = rows[2][srcIndex];
				srcIndex++;
			}
			// Steps over row padding so that each row starts at a multiple of rowStride.
			srcIndex += rowStride - height;
		}
	}

}
