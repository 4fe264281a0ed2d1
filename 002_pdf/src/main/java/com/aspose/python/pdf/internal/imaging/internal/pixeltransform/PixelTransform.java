package com.aspose.python.pdf.internal.imaging.internal.pixeltransform;

import java.awt.image.BufferedImage;

/**
 * Base class for pixels transformations.
 */
public abstract class PixelTransform 
{
	/**
	 * Number of rows to convert.
	 */
	public final int width;

	/**
	 * Number of pixels per row.
	 */
	public final int height;

	/**
	 * Destination image.
	 */
	protected final BufferedImage image;

	/**
	 * Creates pixels transform.
	 *
	 * @param height Number of pixels per row.
	 * @param width Number of rows.
	 * @param image Destination image.
	 */
	protected PixelTransform(int height, int width, BufferedImage image)
	{
		// height comes first and means pixels per row, and width means the number of rows.
		// Subclasses pass them through in this order.
		this.height = height;
		this.width = width;
		this.image = image;
	}

	/**
	 * Transforms image to output pixel data.
	 *
	 * @param rows Source rows.
	 * @param rowStride Distance between image rows in samples.
	 */
	public void convert(byte[][] rows, int rowStride)
	{
		// Every subclass writes from destination offset 0, so one call fills the whole image
		// rather than appending.
		convertRows(rows, rowStride);
	}

	/**
	 * Converts rows to output pixel data.
	 *
	 * @param rows Source rows.
	 * @param rowStride Distance between image rows in samples.
	 */
	protected abstract void convertRows(byte[][] rows, int rowStride);

}
