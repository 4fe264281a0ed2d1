/*
 * Packs sequences of single bits, held as bytes or booleans, into integers of a fixed bit width,
 * most significant bit first, and unpacks an integer back into such bits. Each packing method
 * walks the input in consecutive groups of bitsCount elements. A short final group keeps the
 * leading weights, so it reads as if padded with zeros on the right.
 */
package com.aspose.python.barcode.internal.encoding2;

import com.aspose.python.barcode.internal.arrays.ByteHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.util.Iterator;

public class BitUtil
{
	/**
	 * Returns the value of the first bitsCount-wide group, or dflt when value is empty and no
	 * group is produced.
	 */
	public static int firstValueOr(byte[] value, int bitsCount, int dflt)
	{
		GenericList2<Integer> items = toBitValues(value, bitsCount);
		return (items.size() <= 0) ? dflt : items.getAt(0);
	}

	public static int firstValueOr(Byte[] value, int bitsCount, int dflt)
	{
		GenericList2<Integer> items = toBitValues(value, bitsCount);
		return (items.size() <= 0) ? dflt : items.getAt(0);
	}

	/**
	 * Each element is multiplied by the current power of two, so elements are expected to be 0 or
	 * 1, though a larger byte still adds its unsigned value times that weight. Example:
	 * [1,0,1,1,1] with bitsCount 4 gives 8+0+2+1=11, then the lone 1 weighs 8, so the result is
	 * [11, 8].
	 */
	public static GenericList2<Integer> toBitValues(Byte value[], int bitsCount)
	{
		GenericList2<Integer> result = new GenericList2<>();
		int i = 0;
		while (i < value.length)
		{
			int p = 1 << (bitsCount - 1);
			int cur = 0;
			int j = 0;
			while (j < bitsCount && value.length > i)
			{
				cur += ((int) value[i] & 0xFF) * p;
				p = p >> 1;
				i++;
				j++;
			}
			result.add3(cur);
		}
		return result;
	}

	public static GenericList2<Integer> toBitValues(byte[] value, int bitsCount)
	{
		GenericList2<Integer> result = new GenericList2<>();
		int i = 0;
		while (i < value.length)
		{
			int p = 1 << (bitsCount - 1);
			int cur = 0;
			int j = 0;
			while (j < bitsCount && value.length > i)
			{
				cur += ((int) value[i] & 0xFF) * p;
				p = p >> 1;
				i++;
				j++;
			}
			result.add3(cur);
		}
		return result;
	}

	/**
	 * Uses the same grouping as toBitValues, but each sum is cast to byte, so only its low 8 bits
	 * survive and sums of 128 or more read back negative.
	 */
	public static GenericList2<Byte> toByteBits(byte[] value, int bitsCount)
	{
		GenericList2<Byte> result = new GenericList2<>();
		int i = 0;
		while (i < value.length)
		{
			int p = 1 << (bitsCount - 1);
			int cur = 0;
			int j = 0;
			while (j < bitsCount && value.length > i)
			{
				cur += ((int) value[i] & 0xFF) * p;
				p = p >> 1;
				i++;
				j++;
			}
			result.add3((byte) cur);
		}
		return result;
	}

	public static GenericList2<Byte> toByteBits(Byte[] value, int bitsCount)
	{
		GenericList2<Byte> result = new GenericList2<>();
		int i = 0;
		while (i < value.length)
		{
			int p = 1 << (bitsCount - 1);
			int cur = 0;
			int j = 0;
			while (j < bitsCount && value.length > i)
			{
				cur += ((int) value[i] & 0xFF) * p;
				p = p >> 1;
				i++;
				j++;
			}
			result.add3((byte) cur);
		}
		return result;
	}

	/**
	 * Booleans count as 1 or 0. Example: {true,false,true} with bitsCount 2 gives 2, then a padded
	 * 1*2=2, so the result is [2, 2].
	 */
	public static byte[] packBits(boolean value[], int bitsCount)
	{
		GenericList2<Byte> result = new GenericList2<>();
		int i = 0;
		while (i < value.length)
		{
			int p = 1 << (bitsCount - 1);
			int cur = 0;
			int j = 0;
			while (j < bitsCount && value.length > i)
			{
				cur += (value[i] ? 1 : 0) * p;
				p = p >> 1;
				i++;
				j++;
			}
			result.add3((byte) cur);
		}
		byte[] byteResult = new byte[result.size()];
		for (int k = 0; k < byteResult.length; k++)
		{
			byteResult[k] = (byte) result.get(k);
		}
		return byteResult;
	}

	/**
	 * Writes the low numBits bits of number, most significant first, as one 0-or-1 byte each, and
	 * drops the higher bits. Example: number 5 with numBits 4 gives [0,1,0,1].
	 */
	public static byte[] intToBits(int number, int numBits)
	{
		byte[] result = new byte[numBits];
		for (int bit = 0; bit < numBits; bit++)
		{
			result[bit] = (byte) ((number >> (numBits - bit - 1)) & 1);
		}

		return result;
	}

	/**
	 * Every byte, including the last, is followed by a comma, so a non-empty result ends with ','
	 * and an empty list gives an empty string.
	 */
	public static String toCommaSeparated(GenericList2<Byte> value)
	{
		MutableText result = new MutableText();

		Iterator<Byte> iter = value.getEnumerator();
		while (iter.hasNext())
		{
			result.append(ByteHelper.toByteString(iter.next())).append(",");
		}
		return result.toString();
	}
}
