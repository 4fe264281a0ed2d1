/*
 * Base for moving pixels between a locked region and the backing BufferedImage. The constructor
 * takes origin and size from the lock rectangle, widens the region to full rows from column 0 when
 * isDirectCopy holds, and then derives stride and alignedStride through ImageData2. Subclasses
 * walk the raster with getBufferOffset and getRowSkip, and createBlock wraps a byte array in an
 * iterator sized to the region.
 */
package com.aspose.python.pdf.internal.imaging.internal.locking;

import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.sampling.PixelRegionIterator;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public abstract class LockedRegionAccessor
{
	protected LockedRegionAccessor(Bitmap image, LockRegion lockInfo)
	{
		this.image = image;
		this.lockInfo = lockInfo;

		// compute destination pixel offset
		this.xOffset = lockInfo.getBitmap().getX();
		this.yOffset = lockInfo.getBitmap().getY();

		this.regionWidth = lockInfo.getBitmap().getWidth();
		this.regionHeight = lockInfo.getBitmap().getHeight();

		if (isDirectCopy(this.getFormat(), this.getRegionHeight(), this.xOffset))
		{
			this.xOffset = 0;
			this.regionWidth = this.image.getWidth();
		}

		// compute stride
		this.stride = ImageData2.computeStride(this.regionWidth, this.getBitsPerPixel());
		this.alignedStride = ImageData2.computeAlignedStride(this.regionWidth, this.getBitsPerPixel(), this.stride);
	}

	/**
	 * True only if both codes match and x is 0, or the code is 196865 and x is a multiple of 8, or
	 * the code is 197634 and x is even; x = 12 passes only for 197634.
	 */
	private boolean isDirectCopy(int format, int nativeFormat, int x)
	{
		return (format == nativeFormat)
				&& (
				(x == 0)
						|| (nativeFormat == 196865 && ((x & 0x7) == 0))
						|| (nativeFormat == 197634 && ((x & 0x01) == 0))
		);
	}

	@Deprecated
	protected int getBufferOffset()
	{
		// Element index of the region's top-left pixel: x = 10, y = 2, image width 100 and 4 data
		// elements give (10 + 200) * 4 = 840.
		return (this.xOffset + this.yOffset * this.getImage().getWidth()) * this.getRaster().getNumDataElements();
	}

	@Deprecated
	protected int getRowSkip()
	{
		// Elements between the end of one region row and the start of the next: image width 100,
		// region width 40 and 4 elements give 240.
		return (this.getImage().getWidth() - this.regionWidth) * this.getRaster().getNumDataElements();
	}

	protected int getFormat()
	{
		return this.image.getPixelFormat();
	}

	protected BufferedImage getImage()
	{
		return this.image.getFrameTypes();
	}

	protected WritableRaster getRaster()
	{
		return this.getImage().getRaster();
	}

	protected DataBuffer getDataBuffer()
	{
		return this.getImage().getRaster().getDataBuffer();
	}

	/**
	 * These read the lock info's two integers, not the regionWidth and regionHeight fields set
	 * from the rectangle.
	 */
	protected int getRegionWidth()
	{
		return this.lockInfo.getWidth();
	}

	protected int getRegionHeight()
	{
		return this.lockInfo.getHeight();
	}

	protected int getBitsPerPixel()
	{
		return RasterImage.extractIndexBits(this.getRegionHeight());
	}

	protected final int getBytesPerPixel()
	{
		return getBitsPerPixel() >> 3;
	}

	protected boolean hasAlphaFlag(int flags)
	{
		return (flags & 1) != 0;
	}

	protected boolean hasFlag2(int flags)
	{
		return (flags & 2) != 0;
	}

	protected PixelRegionIterator createBlock(byte[] bytes)
	{
		return new PixelRegionIterator(this.xOffset, this.yOffset, this.regionWidth, this.regionHeight, this.createStream(bytes));
	}

	protected ByteStream createStream(byte[] bytes)
	{
		return new ByteStream(this.regionWidth, this.alignedStride, bytes);
	}

	protected Object createSampleArray(Raster raster)
	{
		{
			int channels = raster.getNumBands();
			int dataType = raster.getDataBuffer().getDataType();
			// One element per band, typed after the buffer; TYPE_USHORT yields short[], and any
			// type not listed throws.
			switch (dataType)
			{
				case DataBuffer.TYPE_BYTE:
					return new byte[channels];
				case DataBuffer.TYPE_DOUBLE:
					return new double[channels];
				case DataBuffer.TYPE_FLOAT:
					return new float[channels];
				case DataBuffer.TYPE_INT:
					return new int[channels];
				case DataBuffer.TYPE_USHORT:
					return new short[channels];
				default:
					throw new IllegalArgumentException("Unknown data buffer type: " + dataType);
			}
		}

	}

	protected Bitmap image;
	protected LockRegion lockInfo;
	protected int alignedStride, stride, xOffset, yOffset, regionWidth, regionHeight;
}
