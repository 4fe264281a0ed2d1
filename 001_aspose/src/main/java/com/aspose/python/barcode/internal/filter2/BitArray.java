package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

import java.util.Arrays;

public class BitArray
{
	private int[] words;
	private int size;

	//shrink if the array is 256 words too long
	private static final int SHRINK_SLACK = 256;

	public BitArray(int size)
	{
		this(size, false);
	}

	public BitArray(int size, boolean defaultValue)
	{
		if (size < 0)
		{
			throw new ArgumentOutOfRangeException("length");
		}

		// Rounds up to whole 32-bit words, so 33 bits need 2 words.
		words = new int[(size + 31) / 32];
		this.size = size;

		//fill the array
		int defaultInt = defaultValue ? -1 : 0;
		for (int i = 0; i < words.length; i++)
		{
			words[i] = defaultInt;
		}
	}

	// Lengths of consecutive runs of equal bits.
	public CodewordList toRuns()
	{
		CodewordList list = new CodewordList();
		if (getSize() > 0)
		{
			list.addItem(Integer.valueOf(1));
			int list_n = 0;
			boolean last = get(0);
			for (int i = 1; i < getSize(); i++)
			{
				if (get(i) == last)
				{
					list.setItem(list_n, Integer.valueOf(list.getItem(list_n).intValue() + 1));
				}
				else
				{
					list_n++;
					list.addItem(Integer.valueOf(1));
					last = get(i);
				}
			}
		}
		return list;
	}

	public boolean get(int index)
	{
		return getBit(index);
	}

	public void set(int index, boolean value)
	{
		setBit(index, value);
	}

	/**
	 Gets the value of the bit on the given index (0-based).

	@param index The zero-based index into the array.

	@return True, if the bit is set and false if it is not.
	*/
	public boolean getBit(int index)
	{
		if (index < 0 || index >= size)
		{
			throw new ArgumentOutOfRangeException("index");
		}

		// Bit i is stored in word i/32 at position i%32, so bit 40 is bit 8 of word 1.
		return (words[index / 32] & (1 << (index % 32))) != 0;
	}

	/**
	 Sets the value of the bit on the given index (0-based).

	@param index The zero-based index into the array.
	@param value A value specifying if the bit is set (true) or cleared (false).
	*/
	public void setBit(int index, boolean value)
	{
		if (index < 0 || index >= size)
		{
			throw new ArgumentOutOfRangeException("index");
		}

		if (value)
		{
			words[index / 32] |= 1 << (index % 32);
		}
		else
		{
			words[index / 32] &= ~(1 << (index % 32));
		}
	}

	/**
	 Fills the BitArray with the given boolean value.

	@param value The boolean value to fill the BitArray with.
	*/
	public void fill(boolean value)
	{
		int defaultInt = value ? -1 : 0;
		int count = (size + 31) / 32;
		for (int i = 0; i < count; i++)
		{
			words[i] = defaultInt;
		}
	}

	public int getSize()
	{
		return size;
	}

	/**
	 Resizes the BitArray to the given length in bits (0-based).

	@param value The new length.
	*/
	public void resize(int value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		final int words = (value + 31) / 32;
		// Reallocates when growing past capacity, or when more than SHRINK_SLACK words would sit
		// unused. Otherwise small shrinks keep the array as it is.
		if (words > this.words.length || (words + SHRINK_SLACK) < this.words.length)
		{
			final int[] newWords = new int[words];
			System.arraycopy(this.words, 0, newWords, 0, words > this.words.length ? this.words.length : words);
			this.words = newWords;
		}

		// Growing must zero everything past the old size, because fill(true) or an earlier shrink
		// can leave those bits set. With old size 40, remain is 8, and the mask 0xFF keeps bits
		// 0..7 of word 1.
		if (value > size)
		{
			final int lastWord = (this.size + 31) / 32 - 1;

			//clear the bits past the old length in the last word
			final int remain = size % 32;
			if (remain > 0)
			{
				this.words[lastWord] &= (1 << remain) - 1;
			}

			//and set the following words to zero
			Arrays.fill(this.words,
					lastWord + 1,
					(lastWord + 1) + (words - lastWord - 1),
					0);
		}

		this.size = value;
	}

	public int getLength()
	{
		return size;
	}
}
