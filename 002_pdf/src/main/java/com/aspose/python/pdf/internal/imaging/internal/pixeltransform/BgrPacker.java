/*
 * Interleaves three planar channel rows into the destination image's byte buffer, writing planes
 * 2, 1 and 0 for each pixel, so the output reverses the plane order.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixeltransform;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class BgrPacker extends PixelTransform
{
	public BgrPacker(int height, int width, BufferedImage image)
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
				dstArr[dstIndex++] = rows[2][srcIndex];
				dstArr[dstIndex++] = rows[1][srcIndex];
				dstArr[dstIndex++] = rows[0][srcIndex];
				srcIndex++;
			}
			// Skips row padding; for example, with height 100 and rowStride 104, four samples are
			// skipped before the next row.
			srcIndex += rowStride - height;
		}
	}

}
