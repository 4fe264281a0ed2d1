/*
 * Parses text into a signed byte by two routes. parseByteCore scans decimal digits by hand and
 * reports through caller-supplied result and exception arrays: parseByteStrict throws the recorded
 * exception, and tryParseByte discards it and zeroes the result. The style-based methods parse an
 * int through IntParser and then range-check it. There, style bit 512 widens the accepted range
 * from -128..127 to 0..255.
 */
package com.aspose.python.barcode.internal.parsing;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.CultureProvider;
import com.aspose.python.barcode.internal.arrays.MemberFlag;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;

public final class ByteParser2
{

	/**
	 * Accepts optional whitespace, one '+' or '-', decimal digits, then only whitespace. When
	 * error is true, every failure just returns false. When it is false, most failures store an
	 * exception in exceptionWrapper[0], but an out-of-range running value throws OverflowException
	 * directly.
	 */
	static boolean parseByteCore(String s, boolean error, byte[] result, RuntimeException[] exceptionWrapper)
	{
		int num = 0;
		boolean isNegative = false;
		boolean hasDigits = false;
		result[0] = 0;
		exceptionWrapper[0] = null;
		if (s == null)
		{
			if (!error)
			{
				exceptionWrapper[0] = new ArgumentNullException("s");
			}
			return false;
		}
		int length = s.length();
		int i;
		for (i = 0; i < length && CharHelper.isWhiteSpace(s.charAt(i)); i++)
		{
		}
		if (i == length)
		{
			if (!error)
			{
				exceptionWrapper[0] = ParseSupport.formatException();
			}
			return false;
		}
		char c = s.charAt(i);
		if (c == '+')
		{
			i++;
		}
		else if (c == '-')
		{
			isNegative = true;
			i++;
		}
		while (i < length)
		{
			c = s.charAt(i);
			if (c >= '0' && c <= '9')
			{
				// Digits are accumulated downwards. So '128' reaches -128 here and passes, and
				// only the final negation to 128 fails the range check below; '-129' reaches -129
				// and fails at once.
				if (error)
				{
					num = num * 10 - (char)(c - '0');
					if (num < -128)
					{
						return false;
					}
					num = (byte)num;
				}
				else
				{
					long nextValue = num * 10L - (char)(c - '0');
					if (nextValue > 127L || nextValue < -128L)
					{
						throw new OverflowException();
					}
					num = (int)(nextValue & 4294967295L);
				}
				hasDigits = true;
				i++;
			}
			else if (!CharHelper.isWhiteSpace(c))
			{
				if (!error)
				{
					exceptionWrapper[0] = ParseSupport.formatException();
				}
				return false;
			}
			else
			{
				break;
			}
		}
		while (i < length)
		{
			if (!CharHelper.isWhiteSpace(s.charAt(i)))
			{
				if (!error)
				{
					exceptionWrapper[0] = ParseSupport.formatException();
				}
				return false;
			}
			i++;
		}
		if (!hasDigits)
		{
			if (!error)
			{
				exceptionWrapper[0] = ParseSupport.formatException();
			}
			return false;
		}
		// Digits were accumulated as a negative value.
		if (!isNegative)
		{
			num = -num;
		}
		if (num < -128 || num > 127)
		{
			if (!error)
			{
				exceptionWrapper[0] = new OverflowException();
			}
			return false;
		}
		result[0] = (byte)num;
		return true;
	}

	public static byte parseByte(String s, CultureProvider provider)
	{
		return parseByteWithStyleAndProvider(s, 7, provider);
	}

	public static byte parseByteWithStyle(String s, int style)
	{
		return parseByteWithStyleAndProvider(s, style, null);
	}

	public static byte parseByteWithStyleAndProvider(String s, int style, CultureProvider provider)
	{
		// IntParser throws for parsed values above 65535, and the byte range is then enforced
		// here. For example, 200 is returned with bit 512 set and throws without it.
		int num = IntParser.parseIntWithStyleAndProvider(s, style, provider);
		int maxValue;
		if ((style & 512) != 0)
		{
			maxValue = 255;
			if (num >= 0 && num <= maxValue)
			{
				return (byte)num;
			}
		}
		else
		{
			maxValue = 127;
			if (num <= maxValue && num >= -128)
			{
				return (byte)num;
			}
		}
		throw new OverflowException("Value too large or too small.");
	}

	@MemberFlag
	public static byte parseByteStrict(String s)
	{
		byte[] result = new byte[] { 0 };
		RuntimeException[] error = new RuntimeException[] { null };
		boolean flag = !parseByteCore(s, false, result, error);
		if (flag)
		{
			throw error[0];
		}
		return result[0];
	}

	@MemberFlag
	public static boolean tryParseByte(String s, byte[] result)
	{
		// The exception slot is a throwaway array, so a failed parse only yields false with result
		// 0.
		boolean flag = !parseByteCore(s, true, result, new RuntimeException[] { null });
		if (flag)
		{
			result[0] = 0;
			return false;
		}
		return true;
	}

	@MemberFlag
	public static boolean tryParseByteWithStyle(String s, int style, CultureProvider provider, byte[] result)
	{
		byte b = 0;
		result[0] = b;
		int[] array = new int[1];
		// Any IntParser failure, including a value above 65535, yields false with result already
		// set to 0.
		boolean flag = !IntParser.tryParseIntWithStyle(s, style, provider, array);
		int num = array[0];
		if (flag)
		{
			return false;
		}
		if ((style & 512) != 0 ? (num >= 0 && num <= 255) : (num <= 127 && num >= -128))
		{
			result[0] = (byte)num;
			return true;
		}
		return false;
	}
}
