package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.IntRect;

/**
 * Represents the raster image row writing mechanism.
 */
public abstract class PixelRowWriter {
	/**
	 * Writes the values of the image array.
	 * 
	 * @param image
	 *            The raster image.
	 * @param region
	 *            The writing region.
	 * @param values
	 *            The values.
	 */
	public abstract void writeValues(RasterImage2 image, IntRect region,
			int[] values);
}
