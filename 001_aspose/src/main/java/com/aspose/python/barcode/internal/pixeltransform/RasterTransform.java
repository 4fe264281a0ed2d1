package com.aspose.python.barcode.internal.pixeltransform;

import java.awt.image.BufferedImage;

/**
 * Base class for pixel conversions.
 */
public abstract class RasterTransform
{
	public final int width;
	public final int height;
	protected final BufferedImage image;

	protected RasterTransform(int width, int height, BufferedImage image)
	{
		this.width = width;
		this.height = height;
		this.image = image;
	}

	/**
	 * Converts the planar channel data into the image raster.
	 *
	 * @param channelData the planar channel data
	 * @param stride      the row stride of the channel data
	 */
	public void convert(byte[][] channelData, int stride)
	{
		transformRows(channelData, stride);
	}

	/**
	 * Subclasses read plane bytes at row * stride + x. They write packed rows with no padding into
	 * the image's buffer, which must be a DataBufferByte.
	 */
	protected abstract void transformRows(byte[][] channelData, int stride);
}
