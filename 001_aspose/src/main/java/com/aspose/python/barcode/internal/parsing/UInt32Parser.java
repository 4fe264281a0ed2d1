package com.aspose.python.barcode.internal.parsing;

import com.aspose.python.barcode.internal.arrays.CultureProvider;
import com.aspose.python.barcode.internal.exceptions.OverflowException;

/**
 * Parses an unsigned 32-bit integer, returned in a long: the text is read as for a long, then a
 * value outside 0..4294967295 throws OverflowException.
 */
public final class UInt32Parser
{
	/**
	 * Leading and trailing white space and a leading sign, as the long parsers default to.
	 */
	private static final int INTEGER_STYLE = 7;

	private UInt32Parser()
	{
	}

	public static long parse(String s)
	{
		return parseStyleWith(s, INTEGER_STYLE, null);
	}

	public static long parseWith(String s, CultureProvider provider)
	{
		return parseStyleWith(s, INTEGER_STYLE, provider);
	}

	public static long parseStyle(String s, int style)
	{
		return parseStyleWith(s, style, null);
	}

	public static long parseStyleWith(String s, int style, CultureProvider provider)
	{
		long value = LongParser.parseLongWithStyleAndProvider(s, style, provider);
		if (value < 0L || value > 0xFFFFFFFFL)
		{
			throw new OverflowException("Value was either too large or too small for a UInt32.");
		}
		return value;
	}
}
