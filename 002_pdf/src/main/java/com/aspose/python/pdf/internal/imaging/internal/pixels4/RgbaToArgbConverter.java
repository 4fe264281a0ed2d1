/*
 * Copies 4-byte pixels from a locked block into the image's raster while moving each pixel's last
 * byte to the front, the inverse of the rotation in RgbaRotateConverter. Single-pixel reads come
 * from Argb32Converter, and the bulk read operation throws.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.RegionTransformer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.DataBufferByte;

public class RgbaToArgbConverter extends Argb32Converter
{
	public RgbaToArgbConverter(Bitmap image, LockRegion region, ImageData2 locked)
	{
		super(image, region, locked);
	}

	@Override
	protected void copyToRaster()
	{
		byte[] block = getSourceBytes();
		byte[] samples = ((DataBufferByte) getDataBuffer()).getData();

		if (xOffset == 0 && yOffset == 0 && regionWidth == getImage().getWidth() && regionHeight == getImage().getHeight())
			rotateArgbPixels(block, samples, 0, 0, regionWidth * regionHeight);
		else
		{
			final int sourceStride = getImage().getWidth() * 4;
			final int sourceEntryBytes = regionWidth * 4;

			// xOffset 2 and yOffset 1 in an 8-pixel-wide image start at 2*4 + 1*32 = 40 in the
			// raster.
			int sourceIndex = xOffset * 4 + yOffset * sourceStride;
			int destIndex = 0;

			for (int row = 0; row < regionHeight; row++)
			{
				// The helper reads block[destIndex] and writes samples[sourceIndex], so destIndex
				// walks the block and sourceIndex the raster.
				rotateArgbPixels(block, samples, destIndex, sourceIndex, regionWidth);
				sourceIndex += sourceStride;
				destIndex += (alignedStride + sourceEntryBytes);
			}
		}
	}

	private void rotateArgbPixels(byte[] block, byte[] samples, int destIndex, int sourceIndex, int pixelCount)
	{
		for (int p = 0; p < pixelCount; p++)
		{
			// Block bytes X, Y, Z, W land in raster positions 1, 2, 3, 0, giving W, X, Y, Z.
			samples[sourceIndex + 0] = block[destIndex + 3];
			samples[sourceIndex + 1] = block[destIndex + 0];
			samples[sourceIndex + 2] = block[destIndex + 1];
			samples[sourceIndex + 3] = block[destIndex + 2];

			sourceIndex += 4;
			destIndex += 4;
		}
	}

	@Override
	protected RegionTransformer.PixelOp createReadOp()
	{
		throw new InvalidOperationException("This method must not be called!");
	}
}
