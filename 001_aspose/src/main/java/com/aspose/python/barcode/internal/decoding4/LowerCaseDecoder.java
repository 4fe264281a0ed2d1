/*
 * Splits each pair of bytes into three values and reads them through a lowercase basic set and
 * three shift sets chosen by values 0..2. An upper-shift flag adds 0x80 to the next character
 * written. It stops at byte 254, when exactly one byte is left, or at the end of the stream, and
 * always returns state 0.
 */
package com.aspose.python.barcode.internal.decoding4;

import com.aspose.python.barcode.internal.charsets.CharTables;

import com.aspose.python.barcode.internal.common.MemoryStream;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class LowerCaseDecoder implements SegmentDecoder
{
	@Override
	public int decode(MemoryStream stream, int[] offset, MutableText[] result, int state)
	{
		// _m holds the set for the next value and is declared outside the loop, so a shift chosen
		// by the last value of a triple applies to the first value of the next triple.
		int _m = 0;
		boolean shift = false;
		int h;
		int l;
		int i;
		int[] rgBuf = new int[3];

		while (true)
		{
			if (stream.getBitLength() == 8)
			{
				return 0;
			}

			h = stream.readBits(8);
			if (h == 254)
			{
				return 0;
			}

			l = stream.readBits(8);
			Decoder.splitIndex(h, l, rgBuf);

			for (i = 0; i < 3; i++)
			{
				switch (_m)
				{
					case 0:
						// A value is a position in the string, so 3 is a space, 4 is '0' and 14 is
						// 'a'.
						if (rgBuf[i] < 3)
						{
							_m = rgBuf[i] + 1;
						}
						else if (shift)
						{
							result[0].append((char)(("*** 0123456789abcdefghijklmnopqrstuvwxyz".charAt(rgBuf[i]) + 0x80)));
							shift = false;
						}
						else
						{
							result[0].append("*** 0123456789abcdefghijklmnopqrstuvwxyz".charAt(rgBuf[i]));
						}
						break;
					case 1:
						if (shift)
						{
							result[0].append((char)((rgBuf[i]) + 0x80));
							shift = false;
						}
						else
						{
							result[0].append((char)(rgBuf[i]));
						}
						_m = 0;
						break;
					case 2:
						// Shift set 2 maps 0..26 to punctuation by position, and value 30 sets the
						// upper shift for the next character written.
						if (rgBuf[i] < 27)
						{
							if (shift)
							{
								result[0].append((char)(("!\"#$%&\'()*+,-./:;<=>?@[\\]^_".charAt(rgBuf[i]) + 0x80)));
								shift = false;
							}
							else
							{
								result[0].append("!\"#$%&\'()*+,-./:;<=>?@[\\]^_".charAt(rgBuf[i]));
							}
						}
						else if (rgBuf[i] == 27)
						{
							result[0].append("");
						}
						else if (rgBuf[i] == 30)
						{
							shift = true;
						}
						_m = 0;
						break;
					case 3:
						// Shift set 3 looks the value up in CharTables.shift3TextChars.
						if (shift)
						{
							result[0].append((char)(((CharTables.shift3TextChars.charAt(rgBuf[i])) + 0x80)));
							shift = false;
						}
						else
						{
							result[0].append(CharTables.shift3TextChars.charAt(rgBuf[i]));
						}
						_m = 0;
						break;
				}
			}

			if (stream.getBitLength() <= 0)
			{
				break;
			}
		}

		return 0;
	}
}
