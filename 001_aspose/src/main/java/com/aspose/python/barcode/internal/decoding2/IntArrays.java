package com.aspose.python.barcode.internal.decoding2;

/**
 * Symbol values read from a line, as text or as a part of the line: each value becomes the
 * character with that code.
 */
class IntArrays
{
	/**
	 * The characters of the first count values.
	 */
	public static String toTextWithCount(Integer[] values, int count)
	{
		return rangeToText(values, 0, count);
	}

	/**
	 * The characters of count values from start on.
	 */
	public static String rangeToText(Integer[] values, int start, int count)
	{
		StringBuilder text = new StringBuilder(Math.max(0, count));
		for (int i = start; i < start + count; i++)
		{
			text.append((char) values[i].intValue());
		}
		return text.toString();
	}

	/**
	 * count values from start on.
	 */
	public static Integer[] subArray(Integer[] values, int start, int count)
	{
		Integer[] part = new Integer[Math.max(0, count)];
		System.arraycopy(values, start, part, 0, part.length);
		return part;
	}
}
