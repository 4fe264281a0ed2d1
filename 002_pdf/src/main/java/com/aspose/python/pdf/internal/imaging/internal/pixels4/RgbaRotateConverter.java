/*
 * Fills a locked block from the image's 4-byte-per-pixel raster, moving each pixel's first byte to
 * the end so stored bytes A, B, C, D become B, C, D, A. The whole image is done in one pass and
 * other regions row by row, with alignedStride extra bytes skipped after each block row.
 * throwInvalidFormat is overridden to throw InvalidOperationException.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.RegionTransformer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.DataBufferByte;

public class RgbaRotateConverter extends RasterWriterBase
{
	public RgbaRotateConverter(Bitmap image, LockRegion region)
	{
		super(image, region);
	}

	@Override
	protected void fillRows(byte[] block)
	{
		byte[] samples = ((DataBufferByte) getDataBuffer()).getData();

		// The single pass treats both arrays as width*height contiguous pixels, with no check of
		// alignedStride.
		if (xOffset == 0 && yOffset == 0 && regionWidth == getImage().getWidth() && regionHeight == getImage().getHeight())
			rotatePixels(samples, block, 0, 0, regionWidth * regionHeight);
		else
		{
			final int sourceRowBytes = getImage().getWidth() * 4;
			final int destRowBytes = regionWidth * 4;

			// xOffset 2 and yOffset 1 in an 8-pixel-wide image start at 2*4 + 1*32 = 40.
			int imageIndex = xOffset * 4 + yOffset * sourceRowBytes;
			int regionIndex = 0;

			for (int row = 0; row < regionHeight; row++)
			{
				rotatePixels(samples, block, imageIndex, regionIndex, regionWidth);
				imageIndex += sourceRowBytes;
				regionIndex += (alignedStride + destRowBytes);
			}
		}
	}

	private void rotatePixels(byte[] samples, byte[] block, int imageIndex, int regionIndex, int pixelCount)
	{
		for (int p = 0; p < pixelCount; p++)
		{
			// Per pixel, raster bytes 0, 1, 2, 3 go to block positions 3, 0, 1, 2.
			block[regionIndex + 0] = samples[imageIndex + 1];
			block[regionIndex + 1] = samples[imageIndex + 2];
			block[regionIndex + 2] = samples[imageIndex + 3];
			block[regionIndex + 3] = samples[imageIndex + 0];

			imageIndex += 4;
			regionIndex += 4;
		}
	}

	@Override
	protected RegionTransformer.PixelOp throwInvalidFormat()
	{
		throw new InvalidOperationException("This method must not be called!");
	}
}
