/*
 * Copies source ARGB pixels into a raster turned a quarter turn counterclockwise: the pixel at
 * source column x and row y goes to destination row height-1-x and column y. The raster width is
 * therefore expected to span the source rows and its height the source columns. getRaster makes
 * the base allocate storage. Without a block, the stream branch writes the same mapping as
 * four-byte values at four times the pixel index.
 */
package com.aspose.python.pdf.internal.imaging.internal.raster;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;

/**
 * Pixels writer for raster rotated on 270 degrees.
 */
public class Rotate270RasterWriter extends RasterWriter
{
	/**
	 * Creates an instance of the Rotate270RasterWriter.
	 *
	 * @param width The width of a raster.
	 * @param height The height of a raster.
	 */
	public Rotate270RasterWriter(int width, int height)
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
		int sourceTop = source.getTop();
		int sourceLeft = source.getLeft();

		ISequence raster = getRaster();
		if (raster != null)
		{
			for (int sx = 0; sx < sourceWidth; sx++)
			{
				// Base index of destination row height-1-(sx+left). In a raster 3 wide and 4 high,
				// source pixel (1,2) goes to row 4-1-1 = 2 and column 2, which is index 8.
				int pos = (rasterHeight - (sx + sourceLeft) - 1) * rasterWidth;
				for (int dy = 0; dy < sourceHeight; dy++)
				{
					int px = argb[sx + dy * sourceWidth];
					raster.set(pos + dy + sourceTop, px);
				}
			}
		}
		else
		{
			OffsetStream stream = getStream();
			int dx = 0;
			for (int dy = 0; dy < sourceHeight; dy++)
			{
				int pos = dy + sourceTop;
				for (int sx = 0; sx < sourceWidth; sx++)
				{
					int px = argb[dx++];
					stream.seek((pos + (rasterHeight - (sx + sourceLeft) - 1) * rasterWidth) * 4, 0);
					stream.write(ByteConverter.getBytes(px), 0, 4);
				}
			}
		}
	}
}
