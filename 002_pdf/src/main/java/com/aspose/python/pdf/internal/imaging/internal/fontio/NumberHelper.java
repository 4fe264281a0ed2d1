package com.aspose.python.pdf.internal.imaging.internal.fontio;

import java.util.Locale;

/**
 * Number text of the font readers (the nibbles of CFF real operands), read culture-invariantly.
 */
public final class NumberHelper
{
	private NumberHelper()
	{
	}

	/** The character of a decimal digit 0 to 9. */
	public static char digitChar(int digit)
	{
		return (char) ('0' + digit);
	}

	public static double parseDouble(String text)
	{
		return Double.parseDouble(text.trim().toUpperCase(Locale.ROOT));
	}
}
