/*
 * Copies source ARGB pixels into a raster of the same shape with rows reversed: source row y goes
 * to row height-1-y, and the column is kept. Both branches read argb in stored order through dx
 * and compute the same index. They differ only in whether the value is set in the block or written
 * as four bytes to the fallback stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.raster;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;

/**
 * Pixels writer for vertically flipped raster.
 */
public class VerticalFlipRasterWriter extends RasterWriter
{
	/**
	 * Creates an instance of the VerticalFlipRasterWriter.
	 *
	 * @param width The width of a raster.
	 * @param height The height of a raster.
	 */
	public VerticalFlipRasterWriter(int width, int height)
	{
		super(new Size2(width, height));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override 
	public void process(Rectangle2 source, int[] argb,  Point2 srcOrigin, Point2 dstOrigin)
	{
		int rasterHeight = getSize().getHeight();
		int rasterWidth = getSize().getWidth();
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();

		int dx = 0;
		int sourceTop = source.getTop();
		int sourceLeft = source.getLeft();

		ISequence raster = getRaster();
		if (raster != null)
		{
			for (int dy = 0; dy < sourceHeight; dy++)
			{
				for (int sx = 0; sx < sourceWidth; sx++)
				{
					int px = argb[dx++];
					// In a raster 4 wide and 3 high, source pixel (1,0) goes to (3-0-1)*4 + 1 = 9.
					int pos = (rasterHeight - (dy + sourceTop) - 1) * rasterWidth + (sx + sourceLeft);
					raster.set(pos, px);
				}
			}
		}
		else
		{
			OffsetStream stream = getStream();
			for (int dy = 0; dy < sourceHeight; dy++)
			{
				for (int sx = 0; sx < sourceWidth; sx++)
				{
					int px = argb[dx++];
					int pos = (rasterHeight - (dy + sourceTop) - 1) * rasterWidth + (sx + sourceLeft);
					// The shift multiplies the pixel index by four to get the byte offset of its
					// four-byte value.
					stream.seek(pos << 2, 0);
					stream.write(ByteConverter.getBytes(px), 0, 4);
				}
			}
		}
	}
}
