/*
 * Interleaves four planar channel rows into the destination byte buffer at four bytes per pixel,
 * in plane order, replacing each sample with its complement.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixeltransform;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class InvertedCmykPacker extends PixelTransform
{
	public InvertedCmykPacker(int height, int width, BufferedImage image)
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
				// Subtracting the signed byte from 255 and then masking equals 255 minus the
				// unsigned value; for example, byte 0xFF (-1) gives 256, which masks to 0.
				dstArr[dstIndex++] = (byte) ((255 - rows[0][srcIndex]) & 0xFF);
				dstArr[dstIndex++] = (byte) ((255 - rows[1][srcIndex]) & 0xFF);
				dstArr[dstIndex++] = (byte) ((255 - rows[2][srcIndex]) & 0xFF);
				dstArr[dstIndex++] = (byte) ((255 - rows[3][srcIndex]) & 0xFF);
				srcIndex++;
			}
			srcIndex += rowStride - height;
		}
	}


}
