package com.aspose.python.pdf.internal.imaging.internal.bitpacking;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockedRegionAccessor;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.LockerFactory;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging4.ImageData2;

/**
 * Builds the locked data of a region: in the image's own format the subclass copies the raster
 * (packRaster), in any other format it packs the region's ARGB pixels (packBits). The block starts
 * cleared, and each of its rows is followed by rowPadding bytes.
 */
@Deprecated
public abstract class PixelPackerBase extends LockedRegionAccessor implements LockerFactory
{
	protected final int offsetX, offsetY, width, height, rowPadding;

	protected PixelPackerBase(Bitmap image, LockRegion lockInfo)
	{
		super(image, lockInfo);
		offsetX = xOffset;
		offsetY = yOffset;
		width = regionWidth;
		height = regionHeight;
		rowPadding = alignedStride;
	}

	@Override
	public ImageData2 create(boolean lockOnly)
	{
		byte[] block = new byte[stride * height];
		if (!lockOnly)
		{
			if (getFormat() == getRegionHeight())
				packRaster(block);
			else
				packBits(getImage().getRGB(offsetX, offsetY, width, height, null, 0, width), block);
		}
		return new ImageData2(width, height, getRegionHeight(), stride, 0, block);
	}

	/**
	 * Packs the region's ARGB pixels, width to a row.
	 */
	protected abstract void packBits(int[] pixels, byte[] bytes);

	/**
	 * Copies the region's raster.
	 */
	protected abstract void packRaster(byte[] bytes);

	/**
	 * Index of the region's first element in the raster's data buffer.
	 */
	protected int getStartOffset()
	{
		return getBufferOffset();
	}

	/**
	 * Elements from the end of one region row to the start of the next.
	 */
	protected int getScanlineStride()
	{
		return getRowSkip();
	}
}
