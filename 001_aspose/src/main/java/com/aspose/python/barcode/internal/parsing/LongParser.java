/*
 * Parses text into a long by two independent routes. parseLongCore reads plain decimal text with
 * the current culture's sign strings and backs parseLongStrict and tryParseLong.
 * parseLongWithFlags reads a style bit mask of allowed features, including whitespace, signs,
 * parentheses, currency, separators, exponent and hex digits, using separators from the provider's
 * NumberFormatInfo; it backs the style-based methods. Both routes return false on failure and
 * leave the result and any exception in caller-supplied one-element arrays. The parse methods
 * rethrow that exception, and the try methods zero the result.
 */
package com.aspose.python.barcode.internal.parsing;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.CultureProvider;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;

import java.math.BigInteger;

public final class LongParser
{
	/**
	 * When tryMode is true, failures return false without recording an exception. Otherwise
	 * error[0] carries the null, format or overflow exception. Digits build a positive magnitude,
	 * and the sign is applied at the end.
	 */
	static boolean parseLongCore(String s, boolean tryMode, long[] result, RuntimeException[] error)
	{
		long num = 0L;
		int sign = 1;
		boolean hasDigits = false;
		result[0] = 0;
		error[0] = null;
		NumberFormatInfo currentInfo = Culture.getCurrent().getNumberFormat();
		if (s == null)
		{
			if (!tryMode)
			{
				error[0] = new ArgumentNullException("s");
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
			if (!tryMode)
			{
				error[0] = ParseSupport.formatException();
			}
			return false;
		}
		// Signs are matched against the culture's positive and negative sign strings rather than
		// fixed characters, and at most one is consumed.
		if (StringHelper.compareRange(s, i, currentInfo.getPositiveSign(), 0, currentInfo.getPositiveSign().length()) == 0)
		{
			i += currentInfo.getPositiveSign().length();
		}
		else if (StringHelper.compareRange(s, i, currentInfo.getNegativeSign(), 0, currentInfo.getNegativeSign().length()) == 0)
		{
			sign = -1;
			i += currentInfo.getNegativeSign().length();
		}
		while (i < length)
		{
			char c = s.charAt(i);
			if (c >= '0' && c <= '9')
			{
				byte b = (byte)(c - '0');
				// 922337203685477580 is Long.MAX_VALUE / 10, so any larger magnitude overflows on
				// the next multiply by 10.
				if (num > 922337203685477580L)
				{
					if (!tryMode)
					{
						error[0] = new OverflowException("Value is too large");
					}
					return false;
				}
				// At exactly that magnitude only one more digit fits: up to 7 for a positive
				// value, or up to 8 for a negative one. For '-9223372036854775808' the final 8 is
				// allowed and nextValue becomes Long.MIN_VALUE. Because no further digit can fit,
				// the rest must pass checkTrailing, or the value is reported as too large.
				if (num == 922337203685477580L)
				{
					if ((b & 0xff) > 7L && (sign == 1 || (b & 0xff) > 8L))
					{
						if (!tryMode)
						{
							error[0] = new OverflowException("Value is too large");
						}
						return false;
					}
					long nextValue;
					if (sign == -1)
					{
						nextValue = num * sign * 10L - (b & 0xff);
					}
					else
					{
						nextValue = num * 10L + (b & 0xff);
					}
					if (ParseSupport.checkTrailing(tryMode, s, i + 1, error))
					{
						result[0] = nextValue;
						return true;
					}
					if (!tryMode)
					{
						error[0] = new OverflowException("Value is too large");
					}
					return false;
				}
				num = num * 10L + (b & 0xff);
				hasDigits = true;
			}
			else if (!ParseSupport.checkTrailing(tryMode, s, i, error))
			{
				return false;
			}
			i++;
		}
		if (!hasDigits)
		{
			if (!tryMode)
			{
				error[0] = ParseSupport.formatException();
			}
			return false;
		}
		if (sign == -1)
		{
			result[0] = num * sign;
		}
		else
		{
			result[0] = num;
		}
		return true;
	}

	/**
	 * Style 7 sets the leading-whitespace, trailing-whitespace and leading-sign bits as decoded in
	 * parseLongWithFlags.
	 */
	public static long parseLong(String s, CultureProvider provider)
	{
		return parseLongWithStyleAndProvider(s, 7, provider);
	}

	public static long parseLongWithStyle(String s, int style)
	{
		return parseLongWithStyleAndProvider(s, style, null);
	}

	public static long parseLongStrict(String s)
	{
		long[] result = new long[] { 0L };
		RuntimeException[] error = new RuntimeException[] { null };
		boolean flag = !parseLongCore(s, false, result, error);
		if (flag)
		{
			throw error[0];
		}
		return result[0];
	}

	/**
	 * Parses according to the style bit mask decoded below. When error is true, failures return
	 * false without recording an exception; otherwise exceptionWrapper[0] receives it. Separators
	 * and symbols come from the provider's NumberFormatInfo, or from the current culture's when
	 * provider is null or gives none.
	 */
	static boolean parseLongWithFlags(String s, int style, CultureProvider provider, boolean error, long[] result, RuntimeException[] exceptionWrapper)
	{
		result[0] = 0L;
		exceptionWrapper[0] = null;
		if (s == null)
		{
			if (!error)
			{
				exceptionWrapper[0] = new ArgumentNullException("s");
			}
			return false;
		}
		if (s.length() == 0)
		{
			if (!error)
			{
				exceptionWrapper[0] = ParseSupport.formatException();
			}
			return false;
		}
		NumberFormatInfo info = null;
		if (provider != null)
		{
			info = NumberFormatInfo.getInstance(provider);
		}
		if (info == null)
		{
			info = Culture.getCurrent().getNumberFormat();
		}
		if (!ParseSupport.validateStyle(style, error, exceptionWrapper))
		{
			return false;
		}
		boolean allowCurrencySymbol = (style & 0x100) != 0;
		boolean allowHexSpecifier = (style & 0x200) != 0;
		boolean allowThousands = (style & 0x40) != 0;
		boolean allowDecimalPoint = (style & 0x20) != 0;
		boolean allowParentheses = (style & 0x10) != 0;
		boolean allowTrailingSign = (style & 8) != 0;
		boolean allowLeadingSign = (style & 4) != 0;
		boolean allowTrailingWhite = (style & 2) != 0;
		boolean allowLeadingWhite = (style & 1) != 0;
		boolean useExponent = (style & 0x80) != 0;
		int exponent = 0;
		int[] position = new int[] { 0 };
		// Each ParseSupport helper advances the shared position array. So num is copied into
		// position[0] before each call and read back after it.
		boolean flag10 = allowLeadingWhite && !ParseSupport.skipSpaces(position, s, true, error, exceptionWrapper);
		int num = position[0];
		if (flag10)
		{
			return false;
		}
		boolean hasParentheses = false;
		boolean isNegative = false;
		boolean foundLeadingSign = false;
		boolean foundTrailingSign = false;
		// An opening parenthesis counts as the leading sign and makes the value negative, and a
		// ')' is then required later. An explicit sign right after it is a format error, so '(5)'
		// gives -5 but '(-5)' fails.
		if (allowParentheses && s.charAt(num) == '(')
		{
			hasParentheses = true;
			foundLeadingSign = true;
			isNegative = true;
			num++;
			position[0] = num;
			boolean errorState = allowLeadingWhite && !ParseSupport.skipSpaces(position, s, true, error, exceptionWrapper);
			num = position[0];
			if (errorState)
			{
				return false;
			}
			if (StringHelper.equalsString(StringHelper.substringRange(s, num, info.getNegativeSign().length()), info.getNegativeSign()))
			{
				if (!error)
				{
					exceptionWrapper[0] = ParseSupport.formatException();
				}
				return false;
			}
			if (StringHelper.equalsString(StringHelper.substringRange(s, num, info.getPositiveSign().length()), info.getPositiveSign()))
			{
				if (!error)
				{
					exceptionWrapper[0] = ParseSupport.formatException();
				}
				return false;
			}
		}
		if (allowLeadingSign && !foundLeadingSign)
		{
			boolean[] leadingSign = new boolean[] { foundLeadingSign };
			boolean[] negative = new boolean[] { isNegative };
			position[0] = num;
			ParseSupport.matchLeadingSign(position, s, info, leadingSign, negative);
			num = position[0];
			foundLeadingSign = leadingSign[0];
			isNegative = negative[0];
			if (foundLeadingSign)
			{
				boolean errorState = allowLeadingWhite && !ParseSupport.skipSpaces(position, s, true, error, exceptionWrapper);
				num = position[0];
				if (errorState)
				{
					return false;
				}
				// With the currency bit set, ParseSupport.matchTrailingSign is also tried right
				// after a leading sign, and whitespace after its match is skipped.
				if (allowCurrencySymbol)
				{
					boolean[] trailingSign = new boolean[] { false };
					ParseSupport.matchTrailingSign(position, s, info, trailingSign);
					foundTrailingSign = trailingSign[0];
					errorState = (foundTrailingSign && allowLeadingWhite && !ParseSupport.skipSpaces(position, s, true, error, exceptionWrapper));
					num = position[0];
					if (errorState)
					{
						return false;
					}
				}
			}
		}
		// If nothing matched after a sign, matchTrailingSign is tried here, and a sign may then
		// follow it, so both orders of the two are accepted.
		if (allowCurrencySymbol && !foundTrailingSign)
		{
			position[0] = num;
			boolean[] trailingSign = new boolean[] { foundTrailingSign };
			ParseSupport.matchTrailingSign(position, s, info, trailingSign);
			num = position[0];
			foundTrailingSign = trailingSign[0];
			if (foundTrailingSign)
			{
				boolean errorState = allowLeadingWhite && !ParseSupport.skipSpaces(position, s, true, error, exceptionWrapper);
				num = position[0];
				if (errorState)
				{
					return false;
				}
				if (foundTrailingSign && !foundLeadingSign && allowLeadingSign)
				{
					boolean[] leadingSign = new boolean[] { foundLeadingSign };
					boolean[] negative = new boolean[] { isNegative };
					ParseSupport.matchLeadingSign(position, s, info, leadingSign, negative);
					isNegative = negative[0];
					foundLeadingSign = leadingSign[0];
					errorState = (foundLeadingSign && allowLeadingWhite && !ParseSupport.skipSpaces(position, s, true, error, exceptionWrapper));
					num = position[0];
					if (errorState)
					{
						return false;
					}
				}
			}
		}
		// Decimal digits are accumulated as a negative value and negated at the end unless a minus sign was found.
		long value = 0L;
		int digitCount = 0;
		boolean decimalPointSeen = false;
		boolean flag13;
		if (num >= s.length())
		{
			if (!error)
			{
				exceptionWrapper[0] = ParseSupport.formatException();
			}
			return false;
		}
		do
		{
			char c = s.charAt(num);
			// A non-digit is tried, in order, as a group separator, then as a first decimal
			// separator, then as a currency symbol; anything else ends the digit run. The currency
			// and plain variants of each separator are both accepted.
			if (!ParseSupport.isDigitChar(c, allowHexSpecifier))
			{
				position[0] = num;
				boolean matched = allowThousands && (ParseSupport.matchString(position, s, info.getCurrencyGroupSeparator()) || ParseSupport.matchString(position, s, info.getGroupSeparator()));
				num = position[0];
				if (!matched)
				{
					position[0] = num;
					matched = (!decimalPointSeen && allowDecimalPoint && (ParseSupport.matchString(position, s, info.getCurrencyDecimalSeparator()) || ParseSupport.matchString(position, s, info.getDecimalSeparator())));
					num = position[0];
					if (matched)
					{
						decimalPointSeen = true;
					}
					else
					{
						if (allowCurrencySymbol)
						{
							position[0] = num;
							matched = (allowCurrencySymbol && ParseSupport.matchString(position, s, info.getCurrencySymbol()));
							num = position[0];
							if (matched)
							{
								// In a do-while, continue jumps to the loop condition, so a
								// currency symbol at the end of the text ends the loop normally.
								continue;
							}
						}
						break;
					}
				}
			}
			else if (allowHexSpecifier)
			{
				digitCount++;
				c = s.charAt(num++);
				// Hex digits are read in either case, and the value is built as value * 16 +
				// digit, wrapped to 64 bits.
				int b = (!CharHelper.isDigit(c)) ? ((!CharHelper.isLower(c)) ? (c - 'A' + 10) : (c - 'a' + 10)) : (c - '0');
				BigInteger v = BigInteger.valueOf(value);
				value = v.multiply(BigInteger.valueOf(16L)).add(BigInteger.valueOf(b)).longValue();
				// The test looks at the value before this digit: if its top four bits were set,
				// the shift lost them. So 16 hex digits fit, and 'FFFFFFFFFFFFFFFF' gives -1
				// because hex values are never negated. A 17th digit after a nonzero first digit
				// fails.
				if ((v.longValue() >>> 60) != 0L)
				{
					if (!error)
					{
						exceptionWrapper[0] = new OverflowException("Value too large or too small.");
					}
					return false;
				}
			}
			else if (decimalPointSeen)
			{
				digitCount++;
				// After the decimal separator only zeros are accepted. So '12.00' parses as 12,
				// while '12.50' fails with an OverflowException rather than a format error.
				if (s.charAt(num++) != '0')
				{
					if (!error)
					{
						exceptionWrapper[0] = new OverflowException("Value too large or too " + "small.");
					}
					return false;
				}
			}
			else
			{
				digitCount++;
				// Decimal digits are subtracted, so the running value stays within
				// [Long.MIN_VALUE, 0] and '9223372036854775808' still fits here. The BigInteger
				// test catches anything beyond Long.MIN_VALUE.
				BigInteger next = BigInteger.valueOf(value).multiply(BigInteger.valueOf(10L)).subtract(BigInteger.valueOf(s.charAt(num++) - '0'));
				if (next.compareTo(BigInteger.valueOf(-9223372036854775808L)) < 0 || next.compareTo(BigInteger.valueOf(9223372036854775807L)) > 0)
				{
					if (!error)
					{
						exceptionWrapper[0] = new OverflowException("Value too large or too small.");
					}
					return false;
				}
				value = next.longValue();
			}
		}
		while (num < s.length());
		// digitCount counts the digits consumed, so separators or symbols without digits are a format
		// error.
		if (digitCount == 0)
		{
			if (!error)
			{
				exceptionWrapper[0] = ParseSupport.formatException();
			}
			return false;
		}
		if (useExponent)
		{
			position[0] = num;
			int[] exponentHolder = new int[] { 0 };
			boolean matched = ParseSupport.parseExponent(position, s, exponentHolder, error, exceptionWrapper) && exceptionWrapper[0] != null;
			num = position[0];
			exponent = exponentHolder[0];
			if (matched)
			{
				return false;
			}
		}
		// A sign after the digits is sought with matchLeadingSign only when none was found before
		// them. Whitespace after it is skipped only if text remains.
		if (allowTrailingSign && !foundLeadingSign)
		{
			boolean[] leadingSign = new boolean[] { foundLeadingSign };
			boolean[] negative = new boolean[] { isNegative };
			position[0] = num;
			ParseSupport.matchLeadingSign(position, s, info, leadingSign, negative);
			num = position[0];
			foundLeadingSign = leadingSign[0];
			isNegative = negative[0];
			flag13 = (foundLeadingSign && num < s.length());
			if (flag13)
			{
				flag13 = (allowTrailingWhite && !ParseSupport.skipSpaces(position, s, true, error, exceptionWrapper));
				num = position[0];
				if (flag13)
				{
					return false;
				}
			}
		}
		// The trailing currency step mirrors the leading one: whitespace, then matchTrailingSign,
		// then optionally a sign after it when the trailing-sign bit is set.
		if (allowCurrencySymbol && !foundTrailingSign)
		{
			position[0] = num;
			flag13 = (allowTrailingWhite && num < s.length() && !ParseSupport.skipSpaces(position, s, false, error, exceptionWrapper));
			num = position[0];
			if (flag13)
			{
				return false;
			}
			boolean[] trailingSign = new boolean[] { foundTrailingSign };
			position[0] = num;
			ParseSupport.matchTrailingSign(position, s, info, trailingSign);
			num = position[0];
			foundTrailingSign = trailingSign[0];
			flag13 = (foundTrailingSign && num < s.length());
			if (flag13)
			{
				flag13 = (allowTrailingWhite && !ParseSupport.skipSpaces(position, s, false, error, exceptionWrapper));
				num = position[0];
				if (flag13)
				{
					return false;
				}
				if (!foundLeadingSign && allowTrailingSign)
				{
					boolean[] leadingSign = new boolean[] { foundLeadingSign };
					boolean[] negative = new boolean[] { isNegative };
					ParseSupport.matchLeadingSign(position, s, info, leadingSign, negative);
					num = position[0];
					isNegative = negative[0];
				}
			}
		}
		position[0] = num;
		flag13 = (allowTrailingWhite && num < s.length() && !ParseSupport.skipSpaces(position, s, false, error, exceptionWrapper));
		int num4 = position[0];
		if (flag13)
		{
			return false;
		}
		// Parentheses opened earlier must be closed by ')' after any trailing whitespace, or the
		// text is a format error.
		if (hasParentheses)
		{
			if (num4 >= s.length() || s.charAt(num4++) != ')')
			{
				if (!error)
				{
					exceptionWrapper[0] = ParseSupport.formatException();
				}
				return false;
			}
			position[0] = num4;
			flag13 = (allowTrailingWhite && num4 < s.length() && !ParseSupport.skipSpaces(position, s, false, error, exceptionWrapper));
			num4 = position[0];
			if (flag13)
			{
				return false;
			}
		}
		// Any leftover character is a format error, except that a '\0' at this position is
		// accepted and the rest ignored.
		if (num4 < s.length() && s.charAt(num4) != '\0')
		{
			if (!error)
			{
				exceptionWrapper[0] = ParseSupport.formatException();
			}
			return false;
		}
		// Decimal values were built negative, so they are negated here unless a minus sign or
		// parentheses were found. Negating Long.MIN_VALUE leaves the range, so
		// '9223372036854775808' fails here while '-9223372036854775808' succeeds.
		if (!isNegative && !allowHexSpecifier)
		{
			BigInteger negated = BigInteger.valueOf(value).negate();
			if (negated.compareTo(BigInteger.valueOf(9223372036854775807L)) > 0 || negated.compareTo(BigInteger.valueOf(-9223372036854775808L)) < 0)
			{
				if (!error)
				{
					exceptionWrapper[0] = new OverflowException();
				}
				return false;
			}
			value = negated.longValue();
		}
		// A positive exponent scales the value through a double, and the result must fit the
		// 32-bit int range. For example, value 5 with exponent 3 becomes 5000, while anything
		// above 2147483647 is rejected.
		if (exponent > 0)
		{
			double scaled = Math.pow(10.0, exponent) * value;
			if (scaled < -2.147483648E09 || scaled > 2.147483647E09)
			{
				if (!error)
				{
					exceptionWrapper[0] = new OverflowException("Value too large or too small.");
				}
				return false;
			}
			value = (long)scaled;
		}
		result[0] = value;
		return true;
	}

	public static long parseLongWithStyleAndProvider(String s, int style, CultureProvider provider)
	{
		long[] result = new long[] { 0L };
		RuntimeException[] error = new RuntimeException[] { null };
		boolean flag = !parseLongWithFlags(s, style, provider, false, result, error);
		if (flag)
		{
			throw error[0];
		}
		return result[0];
	}

	/**
	 * Goes through parseLongCore, so style and provider play no part and only the current
	 * culture's signs are used.
	 */
	public static boolean tryParseLong(String s, long[] result)
	{
		boolean flag = !parseLongCore(s, true, result, new RuntimeException[] { null });
		if (flag)
		{
			result[0] = 0L;
			return false;
		}
		return true;
	}

	public static boolean tryParseLongWithStyle(String s, int style, CultureProvider provider, long[] result)
	{
		boolean flag = !parseLongWithFlags(s, style, provider, true, result, new RuntimeException[] { null });
		if (flag)
		{
			result[0] = 0L;
			return false;
		}
		return true;
	}
}
