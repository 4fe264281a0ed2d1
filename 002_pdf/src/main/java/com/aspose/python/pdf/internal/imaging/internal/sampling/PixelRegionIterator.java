package com.aspose.python.pdf.internal.imaging.internal.sampling;

import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;

/**
 * Visits each pixel of a region of an image, row after row, together with the stream over the
 * locked block that holds the region; the stream skips its row padding after each row.
 */
public class PixelRegionIterator
{
	/**
	 * Called once for each pixel: its column and row in the region, its position in the image, and
	 * the stream, which stands at the pixel's data.
	 */
	public interface Visitor
	{
		void visit(int index, int stride, int x, int y, ByteStream stream);
	}

	private final int x, y, width, height;
	private final ByteStream stream;

	public PixelRegionIterator(int x, int y, int width, int height, ByteStream stream)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.stream = stream;
	}

	public void iterate(Visitor visitor)
	{
		for (int row = 0; row < height; row++)
		{
			for (int column = 0; column < width; column++)
			{
				visitor.visit(column, row, x + column, y + row, stream);
			}
			stream.endRow();
		}
	}
}
