package com.aspose.python.barcode.internal.parsing;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.CultureProvider;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

/**
 * Parses a double from text written in a culture's number format, under the number style bits
 * (1 leading and 2 trailing white space, 4 leading and 8 trailing sign, 0x10 parentheses,
 * 0x20 decimal point, 0x40 group separators, 0x80 exponent, 0x100 currency symbol). The
 * culture's infinity and NaN symbols are accepted as they stand.
 */
public final class DoubleParser
{
	/**
	 * Float | AllowThousands: white space, a leading sign, groups, a decimal point and an exponent.
	 */
	private static final int DEFAULT_STYLE = 231;

	private DoubleParser()
	{
	}

	public static double parse(String s)
	{
		return parseDouble(s, DEFAULT_STYLE, null);
	}

	public static double parse(String s, int style)
	{
		return parseDouble(s, style, null);
	}

	public static double parse(String s, CultureProvider provider)
	{
		return parseDouble(s, DEFAULT_STYLE, provider);
	}

	public static double parse(String s, int style, CultureProvider provider)
	{
		return parseDouble(s, style, provider);
	}

	public static double parseDouble(String s, int style, CultureProvider provider)
	{
		double[] result = new double[] { 0 };
		RuntimeException[] error = new RuntimeException[] { null };
		if (!parseDoubleCore(s, style, provider, false, result, error))
		{
			throw error[0];
		}
		return result[0];
	}

	/**
	 * Returns false on failure; unless tryParse is set, error[0] then holds the exception.
	 */
	public static boolean parseDoubleCore(String s, int style, CultureProvider provider, boolean tryParse, double[] result, RuntimeException[] error)
	{
		result[0] = 0;
		if (s == null)
		{
			if (!tryParse) error[0] = new ArgumentNullException("s");
			return false;
		}
		if ((style & 0x200) != 0)
		{
			if (!tryParse) error[0] = new ArgumentException("The number style AllowHexSpecifier is not supported on floating point data types.");
			return false;
		}
		if (!ParseSupport.validateStyle(style, tryParse, error))
		{
			return false;
		}
		NumberFormatInfo info = provider != null ? NumberFormatInfo.getInstance(provider) : null;
		if (info == null)
		{
			info = Culture.getCurrent().getNumberFormat();
		}
		String trimmed = s.trim();
		if (trimmed.equals(info.getPositiveInfinitySymbol()))
		{
			result[0] = Double.POSITIVE_INFINITY;
			return true;
		}
		if (trimmed.equals(info.getNegativeInfinitySymbol()))
		{
			result[0] = Double.NEGATIVE_INFINITY;
			return true;
		}
		if (trimmed.equals(info.getNanSymbol()))
		{
			result[0] = Double.NaN;
			return true;
		}

		int[] pos = new int[] { 0 };
		boolean[] negative = new boolean[] { false };
		boolean[] sign = new boolean[] { false };
		boolean[] currency = new boolean[] { false };
		boolean parentheses = false;
		if ((style & 1) != 0) ParseSupport.skipSpaces(pos, s, false, tryParse, error);
		if ((style & 0x10) != 0 && pos[0] < s.length() && s.charAt(pos[0]) == '(')
		{
			parentheses = true;
			sign[0] = true;
			negative[0] = true;
			pos[0]++;
		}
		for (int k = 0; k < 2; k++)
		{
			if ((style & 4) != 0 && !sign[0]) ParseSupport.matchLeadingSign(pos, s, info, sign, negative);
			if ((style & 0x100) != 0 && !currency[0]) ParseSupport.matchTrailingSign(pos, s, info, currency);
		}

		StringBuilder number = new StringBuilder(s.length() + 2);
		if (negative[0]) number.append('-');
		int digits = 0;
		boolean decimalPoint = false;
		while (pos[0] < s.length())
		{
			char c = s.charAt(pos[0]);
			if (CharHelper.isDigit(c))
			{
				number.append(c);
				digits++;
				pos[0]++;
			}
			else if (!decimalPoint && (style & 0x20) != 0
					&& (ParseSupport.matchString(pos, s, info.getDecimalSeparator())
						|| ((style & 0x100) != 0 && ParseSupport.matchString(pos, s, info.getCurrencyDecimalSeparator()))))
			{
				decimalPoint = true;
				number.append('.');
			}
			else if (!decimalPoint && digits > 0 && (style & 0x40) != 0
					&& (ParseSupport.matchString(pos, s, info.getGroupSeparator())
						|| ((style & 0x100) != 0 && ParseSupport.matchString(pos, s, info.getCurrencyGroupSeparator()))))
			{
				// group separators carry no value
			}
			else
			{
				break;
			}
		}
		if (digits == 0)
		{
			if (!tryParse) error[0] = ParseSupport.formatException();
			return false;
		}
		if ((style & 0x80) != 0)
		{
			int[] exponent = new int[] { 0 };
			int before = pos[0];
			if (ParseSupport.parseExponent(pos, s, exponent, tryParse, error))
			{
				// The position only moves past a well-formed exponent.
				if (pos[0] == before)
				{
					return false;
				}
				number.append('E').append(exponent[0]);
			}
		}
		for (int k = 0; k < 2; k++)
		{
			if ((style & 8) != 0 && !sign[0]) ParseSupport.matchLeadingSign(pos, s, info, sign, negative);
			if ((style & 0x100) != 0 && !currency[0]) ParseSupport.matchTrailingSign(pos, s, info, currency);
		}
		if (negative[0] && number.charAt(0) != '-') number.insert(0, '-');
		if ((style & 2) != 0) ParseSupport.skipSpaces(pos, s, false, tryParse, error);
		if (parentheses)
		{
			if (pos[0] >= s.length() || s.charAt(pos[0]) != ')')
			{
				if (!tryParse) error[0] = ParseSupport.formatException();
				return false;
			}
			pos[0]++;
			if ((style & 2) != 0) ParseSupport.skipSpaces(pos, s, false, tryParse, error);
		}
		// A NUL character ends the input; anything else left over is a format error.
		if (pos[0] < s.length() && s.charAt(pos[0]) != 0)
		{
			if (!tryParse) error[0] = ParseSupport.formatException();
			return false;
		}
		result[0] = Double.parseDouble(number.toString());
		return true;
	}
}
