package com.aspose.python.barcode.internal.reedsolomon;

import java.util.ArrayList;
import java.util.List;

/**
 * Reed-Solomon encoder over a GaloisField. The words to encode hold the data followed by eccCount
 * slots; encode writes the check words into those slots. Over a prime field (PDF417) the check
 * words are the negated remainder, as the symbology requires.
 */
public final class ReedSolomonEncoder
{
	private final GaloisField field;

	private final List<int[]> generators = new ArrayList<int[]>();

	public ReedSolomonEncoder(GaloisField field)
	{
		this.field = field;
		generators.add(new int[] {1});
	}

	/**
	 * Coefficients of the generator polynomial of the given degree, highest power first.
	 */
	private int[] generator(int degree)
	{
		while (generators.size() <= degree)
		{
			int d = generators.size();
			int[] last = generators.get(d - 1);
			// multiply by (x - a^(firstRoot + d - 1))
			int root = field.exp(field.getFirstRoot() + d - 1);
			int[] next = new int[last.length + 1];
			for (int i = 0; i < last.length; i++)
			{
				next[i] = field.add(next[i], last[i]);
				next[i + 1] = field.subtract(next[i + 1], field.multiply(last[i], root));
			}
			generators.add(next);
		}
		return generators.get(degree);
	}

	/**
	 * Writes eccCount check words into the last eccCount entries of words.
	 */
	public void encode(int[] words, int eccCount)
	{
		if (eccCount <= 0)
		{
			throw new IllegalArgumentException("No error correction words");
		}
		int dataCount = words.length - eccCount;
		if (dataCount <= 0)
		{
			throw new IllegalArgumentException("No data words");
		}
		int[] gen = generator(eccCount);
		int[] remainder = new int[eccCount];
		for (int i = 0; i < dataCount; i++)
		{
			int factor = field.add(words[i], remainder[0]);
			for (int k = 0; k < eccCount - 1; k++)
			{
				remainder[k] = field.subtract(remainder[k + 1], field.multiply(factor, gen[k + 1]));
			}
			remainder[eccCount - 1] = field.subtract(0, field.multiply(factor, gen[eccCount]));
		}
		for (int k = 0; k < eccCount; k++)
		{
			words[dataCount + k] = field.subtract(0, remainder[k]);
		}
	}

	/**
	 * Same as encode(int[], int) for boxed words.
	 */
	public void encode(Integer[] words, int eccCount)
	{
		int[] plain = new int[words.length];
		for (int i = 0; i < plain.length; i++)
		{
			plain[i] = words[i] == null ? 0 : words[i];
		}
		encode(plain, eccCount);
		for (int i = 0; i < plain.length; i++)
		{
			words[i] = plain[i];
		}
	}
}
