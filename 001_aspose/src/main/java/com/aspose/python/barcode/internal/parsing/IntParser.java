/*
 * Parses text into an int through UInt32Utils, which returns a long, and accepts only values no
 * greater than 65535. Beyond that, the throwing methods raise OverflowException and the try method
 * returns false with result 0.
 */
package com.aspose.python.barcode.internal.parsing;

import com.aspose.python.barcode.internal.arrays.CultureProvider;
import com.aspose.python.barcode.internal.arrays.MemberFlag;
import com.aspose.python.barcode.internal.arrays.UInt32Utils;
import com.aspose.python.barcode.internal.exceptions.OverflowException;

public final class IntParser
{
	@MemberFlag(enabled=false)
	public static int parseInt(String s, CultureProvider provider)
	{
		return parseIntWithStyleAndProvider(s, 7, provider);
	}

	@MemberFlag(enabled=false)
	public static int parseIntWithStyle(String s, int style)
	{
		return parseIntWithStyleAndProvider(s, style, null);
	}

	@MemberFlag(enabled=false)
	public static int parseIntWithStyleAndProvider(String s, int style, CultureProvider provider)
	{
		// For example, a parsed 70000 throws below, while 65535 is returned unchanged; the mask
		// keeps only the low 32 bits of the long.
		long num = UInt32Utils.parseWithRadix(s, style, provider);
		if (num > 65535L)
		{
			throw new OverflowException("Value too large.");
		}
		return (int)(num & 4294967295L);
	}

	@MemberFlag(enabled=false)
	public static int parseIntStrict(String s)
	{
		return parseIntWithStyleAndProvider(s, 111, null);
	}

	@MemberFlag(enabled=false)
	public static boolean tryParseInt(String s, int[] result)
	{
		return tryParseIntWithStyle(s, 7, null, result);
	}

	@MemberFlag(enabled=false)
	public static boolean tryParseIntWithStyle(String s, int style, CultureProvider provider, int[] result)
	{
		long[] parsed = new long[] { 0L };
		result[0] = 0;
		boolean flag = !UInt32Utils.tryParseWithRadix(s, style, provider, parsed);
		long num = parsed[0];
		if (flag)
		{
			return false;
		}
		// The limit is checked on the low 32 bits of the parsed long.
		if ((num & 4294967295L) > 65535L)
		{
			return false;
		}
		result[0] = (int)(num & 4294967295L);
		return true;
	}
}
