package com.aspose.python.pdf.internal.imaging.internal.bitpacking;

import com.aspose.python.pdf.internal.imaging.internal.colorscaling.ColorScaler;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockedRegionAccessor;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.LockerFactory;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging4.ImageData2;

/**
 * Builds the locked data of a region: in the image's own format the subclass copies the raster's
 * elements (fillBytes), in any other format it packs the region's ARGB pixels (packInts).
 */
@Deprecated
public abstract class ChannelPackerBase extends LockedRegionAccessor implements LockerFactory
{
	protected ChannelPackerBase(Bitmap image, LockRegion lockInfo)
	{
		super(image, lockInfo);
	}

	@Override
	public ImageData2 create(boolean lockOnly)
	{
		// Rows are stride bytes apart; with lockOnly the block stays all zeros.
		byte[] block = new byte[stride * regionHeight];
		if (!lockOnly)
		{
			if (getFormat() == getRegionHeight())
				fillBytes(block);
			else
				packInts(getImage().getRGB(xOffset, yOffset, regionWidth, regionHeight, null, 0, regionWidth), block);
		}
		return new ImageData2(regionWidth, regionHeight, getRegionHeight(), stride, 0, block);
	}

	/**
	 * Packs the region's ARGB pixels, regionWidth to a row.
	 */
	protected abstract void packInts(int[] data, byte[] dataBytes);

	/**
	 * Copies the region's raster elements.
	 */
	protected abstract void fillBytes(byte[] dataBytes);

	/**
	 * An 8-bit channel as a 16-bit sample, low byte first.
	 */
	protected byte[] packChannel(byte channel)
	{
		int sample = ColorScaler.to16Bit(channel);
		return new byte[] { (byte) (sample & 0xff), (byte) ((sample >> 8) & 0xff) };
	}
}
