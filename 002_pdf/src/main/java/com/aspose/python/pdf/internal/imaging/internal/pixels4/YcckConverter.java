/*
 * Writes a YCCK region from a locked block into the image's raster by converting runs of 4-byte
 * pixels through the DefaultColorSpace of the image's color model. Whole-image regions with
 * alignedStride 0 convert in one call; others convert row by row. The bulk read operation,
 * convertPixels and readPixel all throw InvalidOperationException, so this class only writes.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.colorspaces.DefaultColorSpace;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.RegionTransformer;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YcckConverter extends PixelConvertingLocker
{
	private final static int SAMPLES_PER_PIXEL = 4;

	private DefaultColorSpace ycckColorSpace;

	public YcckConverter(Bitmap image, LockRegion region, ImageData2 locked)
	{
		super(image, region, locked);

		// The cast throws ClassCastException when the color model's space is not a
		// DefaultColorSpace, so construction fails for such images.
		ycckColorSpace = (DefaultColorSpace) image.getFrameTypes().getColorModel().getColorSpace();
	}

	@Override
	protected void copyToRaster()
	{
		byte[] block = getSourceBytes();
		byte[] samples = ((DataBufferByte) getDataBuffer()).getData();

		BufferedImage image = getImage();
		if (xOffset == 0 && yOffset == 0 && regionWidth == image.getWidth() && regionHeight == image.getHeight() && alignedStride == 0)
			ycckColorSpace.convert(block, 0, samples, 0, samples.length / SAMPLES_PER_PIXEL);
		else
		{
			final int bitmapStride = image.getWidth() * SAMPLES_PER_PIXEL;
			final int regionEntryBytes = regionWidth * SAMPLES_PER_PIXEL;

			// xOffset 1 and yOffset 2 in a 6-pixel-wide image start at 1*4 + 2*24 = 52.
			int imageIndex = xOffset * SAMPLES_PER_PIXEL + yOffset * bitmapStride;
			int regionIndex = 0;

			for (int row = 0; row < regionHeight; row++)
			{
				// regionEntryBytes / 4 is just regionWidth, the pixel count of one row.
				ycckColorSpace.convert(block, regionIndex, samples, imageIndex, regionEntryBytes / SAMPLES_PER_PIXEL);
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
	protected void convertPixels()
	{
		throw new InvalidOperationException("Ycck unlocker can process only YCCK image");
	}
	
	@Override
	protected int readPixel(ByteStream stream)
	{
		throw new InvalidOperationException("Ycck unlocker can process only YCCK image");
	}
	
}
