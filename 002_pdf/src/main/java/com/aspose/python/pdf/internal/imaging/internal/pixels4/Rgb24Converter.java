/*
 * Copies 3-byte-per-pixel regions from a locked block into the image's byte raster, and reads
 * single pixels stored in B, G, R order as opaque ARGB ints. The whole-image case with
 * alignedStride 0 is one arraycopy; any other region is copied row by row, skipping alignedStride
 * bytes after each block row. The bulk read operation throws.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.RegionTransformer;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Rgb24Converter extends PixelConvertingLocker
{
	private final static int SAMPLES_PER_PIXEL = 3;

	public Rgb24Converter(Bitmap image, LockRegion region, ImageData2 locked)
	{
		super(image, region, locked);
	}

	@Override
	protected void copyToRaster()
	{
		byte[] block = getSourceBytes();
		byte[] samples = ((DataBufferByte) getDataBuffer()).getData();

		BufferedImage image = getImage();
		if (xOffset == 0 && yOffset == 0 && regionWidth == image.getWidth() && regionHeight == image.getHeight() && alignedStride == 0)
			System.arraycopy(block, 0, samples, 0, samples.length);
		else
		{
			final int bitmapStride = image.getWidth() * SAMPLES_PER_PIXEL;
			final int regionEntryBytes = regionWidth * SAMPLES_PER_PIXEL;

			// xOffset 3 and yOffset 2 in a 10-pixel-wide image start at 3*3 + 2*30 = 69.
			int imageIndex = xOffset * SAMPLES_PER_PIXEL + yOffset * bitmapStride;
			int regionIndex = 0;

			for (int row = 0; row < regionHeight; row++)
			{
				System.arraycopy(block, regionIndex, samples, imageIndex, regionEntryBytes);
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

	@Override
	protected int readPixel(ByteStream stream)
	{
		int b = stream.read() & 0xff;
		int g = stream.read() & 0xff;
		int r = stream.read() & 0xff;
		// Bytes 10, 20, 30 read as b, g, r give 0xFF1E140A, always with full alpha.
		return 0xff000000 | (r << 16) | (g << 8) | b;
	}

}
