/*
 * Allocates a byte block sized for a locked region and fills it from the backing image, after
 * checking the region bounds and the requested format. create() runs validateFormat() first, so a
 * bad region or refused format throws ArgumentException before any allocation. Subclasses supply
 * fillRows for the direct copy path, and mapSample plus writeSample for the per-pixel path that
 * convertRows drives through a PixelRegionIterator over the block.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockedRegionAccessor;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.sampling.PixelRegionIterator;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

/**
 * Builds a ImageData2 from a region of the image. Pixels are either copied in the image's own
 * format or converted through RGB.
 */
public abstract class AbstractPixelConverter extends LockedRegionAccessor implements LockerFactory
{
	protected AbstractPixelConverter(Bitmap image, LockRegion region)
	{
		super(image, region);
	}

	@Override
	public ImageData2 create(boolean lockOnly)
	{
		validateFormat();

		// Sized as stride times regionHeight; with lockOnly true the block stays zero-filled, as
		// Java zero-initialises new arrays, and the image is never read.
		final byte[] block = new byte[stride * regionHeight];
		if (!lockOnly)
		{
			// The direct copy runs only when getFormat() equals the getRegionHeight() value, the
			// same value validateFormat treats as the target format; otherwise each pixel goes
			// through an ARGB int.
			if (getFormat() == getRegionHeight())
				fillRows(block);
			else
				convertRows(block);
		}

		return new ImageData2(regionWidth, regionHeight, getRegionHeight(), stride, 0, block);
	}

	protected abstract void fillRows(byte[] block);

	protected void convertRows(byte[] block)
	{
		final BufferedImage bitmap = getImage();
		final ColorModel colorModel = bitmap.getColorModel();
		final WritableRaster raster = bitmap.getRaster();
		// One scratch array is reused by getDataElements for every pixel, so the loop does not
		// allocate per pixel.
		final Object rasterSample = createSampleArray(raster);

		createBlock(block).iterate(new PixelRegionIterator.Visitor()
		{
			@Override
			public void visit(int index, int stride, int x, int y, ByteStream stream)
			{
				Object data = raster.getDataElements(x, y, rasterSample);
				// ColorModel.getRGB turns the raw elements into a default sRGB ARGB int, which
				// mapSample then reduces to the subclass's sample value.
				int pixel = colorModel.getRGB(data);
				int sample = mapSample(pixel);
				writeSample(sample, stream);
			}
		});
	}

	protected abstract void writeSample(int sample, ByteStream stream);

	protected abstract int mapSample(int pixel);

	protected void validateFormat()
	{
		// The region needs a positive size and must fit in the image: in a 10-pixel-wide image,
		// xOffset 6 with width 4 passes, but width 5 throws.
		if (xOffset < 0 || yOffset < 0 || regionWidth < 1 || regionHeight < 1 || xOffset + regionWidth > image.getWidth() || yOffset + regionHeight > image.getHeight())
			throwInvalidFormat();

		int format = getRegionHeight();
		// Format 1052676 is refused as a target when the source format differs and the lock mode
		// reads (flag 1).
		if (getFormat() != 1052676 && format == 1052676 && hasAlphaFlag(getRegionWidth()))
			throwInvalidFormat();
		// Lock mode 4 (a buffer of the caller's own) is always refused.
		if (getRegionWidth() == 4)
			throwInvalidFormat();
		// A fixed set of target format values is rejected outright, before any pixels are touched.
		if (format == 131072 || format == 2097152 
			|| format == 262144 || format == 0
			|| format == 1048576 || format == 65536
			|| format == 15 || format == 524288
			)
			throwInvalidFormat();
	}

	private void throwInvalidFormat()
	{
		throw new ArgumentException("Parameter 'format' is not valid");
	}
}
