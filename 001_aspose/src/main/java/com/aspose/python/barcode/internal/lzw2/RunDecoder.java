/*
 * Records each row's run lengths in the inherited table, with colors alternating, while writing
 * the run colors into a caller-supplied pixel buffer for the part of each row inside the bounds.
 * fillRow must come before advance, which writes into that buffer. setEnd pads the current run to
 * the row width and marks whole rows up to an end row for a single fill color. syncRow writes
 * those pending rows on the next fillRow.
 */
package com.aspose.python.barcode.internal.lzw2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.IntRect;

/** 
 Tracks the runs of a bilevel row and writes their colors into a pixel buffer.
*/
public class RunDecoder extends BitPredictor
{
	private final int top;
	private final int left;
	private final int right;
	private final int width;
	private int row;
	private int column;
	private int endRow;
	private int[] pixels;
	private IntRect rect = new IntRect();
	private int pixelIndex;
	private int fillColor;

	public RunDecoder(IntRect bounds, int width, int row, boolean isBlackBackground)
	{
		super(width, isBlackBackground);
		this.width = width;

		top = bounds.getTop();
		left = bounds.getLeft();
		right = bounds.getRight();

		this.row = row;
		fillColor = codes[0];
	}

	public final boolean isAtStart()
	{
		return column == 0;
	}

	public final boolean isSpanDone()
	{
		return column >= width;
	}

	public final boolean hasRoom()
	{
		return pixelIndex < pixels.length;
	}

	public final int getRow()
	{
		return row;
	}

	/**
	 * Resumes a partly decoded row: after any pending fill, if the decoder sits on the target's
	 * top row past its left edge, the recorded runs are replayed from that edge. Example: runs 3
	 * and 2, column 5 and left 1 give two codes[0] pixels, then two codes[1] pixels.
	 */
	public final void fillRow(int[] pixels, IntRect targetRect)
	{
		this.pixels = pixels;

		targetRect.copyTo(rect);

		pixelIndex = 0;
		syncRow();

		if (row != targetRect.getTop())
		{
			return;
		}

		if (column <= targetRect.getLeft())
		{
			return;
		}

		int colorIndex = 0;
		int pixelCount = this.pixels.length - pixelIndex;

		int rowLength = 0;
		int targetLeft = targetRect.getLeft();

		// replay the runs already decoded in this row, starting at the target's left edge
		for (int tableIndex = 0; tableIndex < this.table.length; tableIndex++)
		{
			int tableValue = this.table[tableIndex];
			int currentCount = rowLength + tableValue;

			if ((tableValue > 0) && (currentCount > targetLeft))
			{
				int usedCount = currentCount - targetLeft;
				usedCount = MathHelper.min(usedCount, pixelCount);

				int curPixel = this.codes[colorIndex];

				for (int k = 0; k < usedCount; k++)
				{
					this.pixels[pixelIndex++] = curPixel;
				}

				pixelCount -= usedCount;
				if ((pixelCount <= 0))
				{
					return;
				}

				targetLeft = currentCount;
			}

			colorIndex++;
			if (colorIndex == 2)
			{
				colorIndex = 0;
			}

			rowLength = currentCount;

			if (rowLength == column)
			{
				return;
			}
		}
	}

	/**
	 * A new table is allocated rather than cleared, so an array already returned by getTable keeps
	 * the previous row's runs.
	 */
	public final void nextRow()
	{
		row++;
		column = 0;
		index = 0; /* color index for table */
		this.table = new int[this.table.length];
		count = 0;
	}

	/**
	 * Closes the current run at the row width, then syncRow fills the rows before y with
	 * colorValue.
	 */
	public final void setEnd(int y, int colorValue)
	{
		this.table[count] += width - column;
		fillColor = colorValue;
		endRow = y;
		syncRow();
	}

	public final void advance(int n)
	{
		// The table counts only pixels inside the row width, while column still moves by the full
		// n.
		int runRemain = MathHelper.min(n, width - column);
		this.table[count] += runRemain;

		if (n > 0)
		{
			if (row >= top)
			{
				// Overlap of the run with [left, right); with left 2, right 6, column 0 and n 4 it
				// is 2 pixels, and a zero or negative overlap writes nothing.
				int rowLength = MathHelper.min(n + column, right) - MathHelper.max(column, left);
				int pixelCount = MathHelper.min(pixels.length - pixelIndex, rowLength);
				if (pixelCount > 0)
				{
					int curPixel =  this.codes[index];

					int end = pixelCount + pixelIndex;
					while (pixelIndex < end)
					{
						pixels[pixelIndex] = curPixel;
						pixelIndex++;
					}
				}
			}

			column += n;
		}
	}

	private void syncRow()
	{
		if (row < endRow)
		{
			int originRow = rect.getTop();
			// Pixels still owed from the target's top up to endRow, minus those already written,
			// capped by the space left in the buffer.
			int pcount = MathHelper.min(((endRow - originRow) * (right - left) - pixelIndex), pixels.length - pixelIndex);
			for (int i = 0; i < pcount; i++)
			{
				pixels[pixelIndex++] = fillColor;
			}

			// Row and column are rebuilt from the pixels written, e.g. a span of 4 and 8 pixels
			// from top 0 give row 2, column 0 plus the left edge.
			row = originRow + pixelIndex / (right - left);

			column = rect.getLeft() + pixelIndex % (right - left);

			// A fill ending exactly at endRow's start steps back to the last filled row, marks it
			// complete so isSpanDone is true, and restores the fill color to codes[0].
			if (column == 0 && endRow == row)
			{
				row--;
				column = width;
				fillColor = codes[0];
			}
		}
	}
}
