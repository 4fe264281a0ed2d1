/*
 * Stores a width-by-height grid of bits as one BitArray per row, addressed row first. get returns
 * false for positions outside the grid, while set, unset, flip and setBit throw for them.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;

public class BitMatrix
{
	private final int height;
	private final BitArray[] rows;
	private final int width;

	public BitMatrix(int dimension)
	{
		Diagnostics.assertTrue(dimension >= 1);

		width = dimension;
		height = dimension;
		rows = new BitArray[dimension];

		for (int i = 0; i < dimension; i++)
		{
			rows[i] = new BitArray(dimension);
		}
	}

	public BitMatrix(int width, int height)
	{
		Diagnostics.assertTrue(height >= 1 && width >= 1);

		this.width = width;
		this.height = height;
		rows = new BitArray[height];

		for (int i = 0; i < height; i++)
		{
			rows[i] = new BitArray(width);
		}
	}

	/**
	 * Each row's list holds the lengths of alternating runs, starting with the run of the row's
	 * first bit. For example, the bits 0011101 give 2, 3, 1, 1.
	 */
	public CodewordList[] getRowRuns()
	{
		CodewordList[] result = new CodewordList[height];

		for (int i = 0; i < height; i++)
		{
			result[i] = rows[i].toRuns();
		}

		return result;
	}

	/**
	 * The array is sized [height][width] and read as rows[i][j], one entry per row and
	 * one bit per column.
	 */
	public byte[][] toByteArray()
	{
		byte[][] array = new byte[height][];
		for (int i = 0; i < height; i++)
		{
			array[i] = new byte[width];
		}

		for (int i2 = 0; i2 < height; i2++)
		{
			for (int j2 = 0; j2 < width; j2++)
			{
				array[i2][j2] = rows[i2].getBit(j2) ? (byte)1 : 0;
			}
		}

		return array;
	}

	/**
	 * The first argument selects the row and the second the column, as in setBit.
	 */
	public void set(int x, int y)
	{
		rows[x].set(y, true);
	}

	public void unset(int x, int y)
	{
		rows[x].set(y, false);
	}

	public void flip(int x, int y)
	{
		rows[x].set(y, !rows[x].get(y));
	}

	public int getHeight()
	{
		return height;
	}

	public int getWidth()
	{
		return width;
	}

	// Returns false for positions outside the matrix.
	public boolean get(int row, int column)
	{
		if (row < 0 || row >= rows.length
				|| column < 0 || column >= rows[row].getSize())
		{
			return false;
		}
		return rows[row].get(column);
	}

	public void setBit(int row, int column, boolean value)
	{
		rows[row].set(column, value);
	}

	/**
	 * True only for cells off the border, where all eight neighbours exist. For example, in a
	 * 5-by-5 matrix that means x and y from 1 to 3.
	 */
	public boolean isInnerPoint(int y, int x)
	{
		return y > 0 && y + 1 < getHeight() && x > 0 && x + 1 < getWidth();
	}
}
