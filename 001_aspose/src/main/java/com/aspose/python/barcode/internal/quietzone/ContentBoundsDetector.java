/*
 * Finds, across the areas passed to reset, the smallest row and smallest column holding a pixel
 * that differs from the fill value. left stores that row and top that column, both absolute, with
 * -1 meaning not found yet. Areas at or beyond both known positions are skipped, and reset()
 * clears the state for a new pass.
 */
package com.aspose.python.barcode.internal.quietzone;

import com.aspose.python.barcode.internal.exceptions.OverflowException2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.RasterImage2;

public class ContentBoundsDetector extends QuietZoneStage
{
	private int left;
	private int top;
	
	ContentBoundsDetector(RasterImage2 target, int fillValue)
	{
		super(target, fillValue);
		left = top = -1;
	}
	
	@Override
	boolean isComplete()
	{
		return left != -1 && top != -1;
	}
	
	final int getLeft()
	{
		return left;
	}
	
	final int getTop()
	{
		return top;
	}
	
	@Override
	public void reset(IntRect area)
	{
		// getX is compared with top, a column, and getY with left, a row.
		if (isComplete() && area.getX() >= top && area.getY() >= left)
		{
			return;
		}
		final int[] colors = target.readPixelValues((area).copy());
		final int rectWidth = area.getWidth();
		final int rectHeight = area.getHeight();
		int y = -1;
		int x = -1;
		int realHeight = rectHeight;
		int i;
		int j;
		if (!isComplete() || area.getY() < left)
		{
			if (isComplete() && area.getBottom() > left)
			{
				// Once a row is known, rows at or below it are not scanned again; an area from y
				// 10 to 30 with left 20 scans only 10 rows.
				realHeight -= area.getBottom() - left;
			}
			for (j = 0; j < realHeight; ++j)
			{
				for (i = 0; i < rectWidth; ++i)
				{
					if (colors[i + j * rectWidth] != fillValue)
					{
						x = i;
						y = j;
						break;
					}
				}
				if (x != -1 || y != -1)
				{
					break;
				}
			}
		}
		if (x != -1 && y != -1 || x == y)
		{
			if (x == -1 || y >= area.getHeight() - 1 || isComplete() && area.getX() >= top)
			{
				if (x < 0 || y < 0)
				{
				}
				else
				{
					final int newy = y + area.getY();
					if (left == -1 || left > newy)
					{
						left = newy;
					}
					final int newx = x + area.getX();
					if (top == -1 || top > newx)
					{
						top = newx;
					}
				}
			}
			else
			{
				int paramXWidth = x + area.getX();
				if (isComplete() && paramXWidth > top)
				{
					// The column search is capped at the known column: a hit at absolute x 12 with
					// top 8, in an area starting at x 0, leaves only columns 0 to 7 to check.
					x -= paramXWidth - top;
				}
				boolean found = false;
				// The first hit in row-major order need not be the leftmost, so columns left of it
				// are searched from that row down.
				for (i = 0; i < x; ++i)
				{
					for (j = y; j < area.getHeight(); ++j)
					{
						if (colors[i + j * rectWidth] != fillValue)
						{
							x = i;
							found = true;
							break;
						}
					}
					if (found)
					{
						break;
					}
				}
				if (x < 0 || y < 0)
				{
				}
				else
				{
					final int t2 = y + area.getY();
					if (left == -1 || left > t2)
					{
						left = t2;
					}
					final int t3 = x + area.getX();
					if (top == -1 || top > t3)
					{
						top = t3;
					}
				}
			}
		}
		else
		{
			throw new OverflowException2("Result is not valid, algorithm must be corrected");
		}
	}
	
	@Override
	void reset()
	{
		left = top = -1;
	}
}
