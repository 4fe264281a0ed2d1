package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.bitmap.IntBitmap2;

/**
 * The DataBar character arithmetic of the readers: the value of a set of element widths (the
 * inverse of the generator's OmniDirectionalEncoder.generateWidths) and the weighted width sums
 * of the check character.
 */
final class ChecksumMath
{
	private ChecksumMath()
	{
	}

	/**
	 * The index of the widths among all sets of as many elements with the same module total, none
	 * wider than maxWidth, in the order the generator enumerates them. Without allowNarrow, the
	 * sets in which no element is one module wide are not counted (as the generator's oddity 0).
	 */
	static int countCombinations(int[] widths, int maxWidth, boolean allowNarrow)
	{
		int elements = widths.length;
		int modules = 0;
		for (int i = 0; i < elements; i++)
		{
			modules += widths[i];
		}
		int value = 0;
		int narrowMask = 0;
		for (int bar = 0; bar < elements - 1; bar++)
		{
			int width = 1;
			narrowMask |= 1 << bar;
			for (; width < widths[bar]; width++, narrowMask &= ~(1 << bar))
			{
				int subVal = binomial(modules - width - 1, elements - bar - 2);
				if (!allowNarrow && narrowMask == 0 && modules - width - (elements - bar - 1) >= elements - bar - 1)
				{
					subVal -= binomial(modules - width - (elements - bar), elements - bar - 2);
				}
				if (elements - bar - 1 > 1)
				{
					int lessVal = 0;
					for (int widest = modules - width - (elements - bar - 2); widest > maxWidth; widest--)
					{
						lessVal += binomial(modules - width - widest - 1, elements - bar - 3);
					}
					subVal -= lessVal * (elements - 1 - bar);
				}
				else if (modules - width > maxWidth)
				{
					subVal--;
				}
				value += subVal;
			}
			modules -= width;
		}
		return value;
	}

	/**
	 * The sum of each width times the weight at its position in the given 1-based row of the
	 * weights table.
	 */
	static int checksumWeight(byte[] widths, IntBitmap2 weights, int row)
	{
		int sum = 0;
		for (int i = 0; i < widths.length; i++)
		{
			sum += (widths[i] & 0xFF) * weights.get(i, row - 1);
		}
		return sum;
	}

	private static int binomial(int n, int r)
	{
		if (r < 0 || n < r)
		{
			return 0;
		}
		long result = 1;
		for (int i = 1; i <= r; i++)
		{
			result = result * (n - r + i) / i;
		}
		return (int) result;
	}
}
