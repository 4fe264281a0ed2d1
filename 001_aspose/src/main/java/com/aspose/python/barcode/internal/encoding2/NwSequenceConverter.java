/*
 * Rewrites a string of narrow and wide bar marks as digit characters, using one mapping for even
 * positions and another for odd ones.
 */
package com.aspose.python.barcode.internal.encoding2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class NwSequenceConverter
{
	public static final char ONE = '1';

	public static final char ZERO = '0';

	public static final char DOT = '.';

	public static final char TWO = '2';

	public static final char ASTERISK = '*';

	public static final char THREE = '3';

	public static final char NEWLINE = '\n';

	public static final char M_CHAR = 'M';

	public static final char F_CHAR = 'F';

	public static final char A_CHAR = 'A';

	public static final char T_CHAR = 'T';

	public static final char D_CHAR = 'D';

	public static final char CARET = '^';

	public static final char COMMA = ',';

	public static final char COLON = ':';

	public static final char SEMICOLON = ';';

	public static final char AT_SIGN = '@';

	public static final char V_CHAR = 'v';

	public static final char PIPE = '|';

	/**
	 * Positions 0, 2, 4 and so on map n to '1' and w to '2', while positions 1, 3, 5 map n to '0'
	 * and w to '*'. Any other character throws BarCodeException, and empty input gives an empty
	 * string. Example: "nwwn" becomes "1*20".
	 */
	public static String convertNwSequence(String digitBars)
	{
		MutableText result = new MutableText();

		boolean one = true;
		for (int i = 0; i < digitBars.length(); i++)
		{
			char ch = digitBars.charAt(i);
			//Because in first we need substitute 1 instead n in next we need substitute 0 instead n
			if (one)
			{
				switch (ch)
				{
				case 'n':
					ch = ONE;
					break;
				case 'w':
					ch = TWO;
					break;
				default:
					throw new BarCodeException("Invalid NW Sequence.Please Report.");
				}
			}
			else
			{
				switch (ch)
				{
				case 'n':
					ch = ZERO;
					break;
				case 'w':
					ch = ASTERISK;
					break;
				default:
					throw new BarCodeException("Invalid NW Sequence.Please Report.");
				}

			}
			// Flipping after every character is what alternates the two mappings.
			one = !one;
			result.append(ch);
		}
		return result.toString();
	}
}
