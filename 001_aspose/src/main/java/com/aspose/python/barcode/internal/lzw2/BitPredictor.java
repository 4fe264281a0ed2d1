package com.aspose.python.barcode.internal.lzw2;

import com.aspose.python.barcode.internal.imaging.ColorUtils;

public class BitPredictor
{
	protected final int[] codes;
	/** 
	 The run lengths of the current row.
	*/
	protected int[] table;
	/** 
	 The current run index.
	*/
	protected int count;
	/** 
	 The current color index.
	*/
	protected int index;
	/**
	 * Biases are swapped together with codes, so each color index keeps its own bias.
	 */
	private final int[] biases;

	public BitPredictor(int depth, boolean isBlackBackground)
	{
		if (isBlackBackground)
		{
			codes = new int[] {ColorUtils.getDefaultBackground(), ColorUtils.getDefaultForeground()};
			biases = new int[] {25500, 0};
		}
		else
		{
			codes = new int[] {ColorUtils.getDefaultForeground(), ColorUtils.getDefaultBackground()};
			biases = new int[] {0, 25500};
		}

		// RunDecoder passes the row width here, giving one run slot per column plus one.
		table = new int[depth + 1];
	}

	public final int getBias()
	{
		return biases[index];
	}

	/** 
	 Returns the color index that follows the current one.
	*/
	public final int nextIndex()
	{
		// There are only two colors, so the index alternates 0, 1, 0; nextRun wraps the same way.
		int newIndex = index + 1;

		if (newIndex > 1)
		{
			newIndex = 0;
		}

		return newIndex;
	}

	public final int getIndex()
	{
		return index;
	}

	public final int[] getTable()
	{
		return table;
	}

	public final void reset()
	{
		index = 0;
	}

	public final void nextRun()
	{
		count++;
		index++;

		if (index == 2)
		{
			index = 0;
		}
	}

}
