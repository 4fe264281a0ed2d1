/*
 * Copies 4-byte pixels from a locked block into the image's byte raster without reordering bytes,
 * while single-pixel reads come from Argb32Converter. The whole image goes in one copy and other
 * regions row by row; the bulk read operation throws.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.RegionTransformer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.DataBufferByte;

public class Rgba32Converter extends Argb32Converter
{
	public Rgba32Converter(Bitmap image, LockRegion region, ImageData2 locked)
	{
		super(image, region, locked);
	}

	@Override
	protected void copyToRaster()
	{
		byte[] block = getSourceBytes();
		byte[] argb = ((DataBufferByte) getDataBuffer()).getData();

		// This whole-image test leaves out alignedStride, unlike the 3-byte and CMYK copies, and
		// copies block.length bytes rather than the raster's length.
		if (xOffset == 0 && yOffset == 0 && regionWidth == getImage().getWidth() && regionHeight == getImage().getHeight())
			System.arraycopy(block, 0, argb, 0, block.length);
		else
		{
			final int bitmapStride = getImage().getWidth() * 4;
			final int regionEntryBytes = regionWidth * 4;

			// xOffset 1 and yOffset 2 in a 5-pixel-wide image start at 1*4 + 2*20 = 44.
			int imageIndex = xOffset * 4 + yOffset * bitmapStride;
			int regionIndex = 0;

			for (int row = 0; row < regionHeight; row++)
			{
				System.arraycopy(block, regionIndex, argb, imageIndex, regionEntryBytes);
				imageIndex += bitmapStride;
				regionIndex += (alignedStride + regionEntryBytes);
			}
		}
	}

	@Override
	protected RegionTransformer.PixelOp createReadOp()
	{
		throw new InvalidOperationException("This method must not be called!");
	}
}
