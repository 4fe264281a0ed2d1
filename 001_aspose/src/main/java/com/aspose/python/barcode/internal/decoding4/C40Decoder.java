/*
 * Splits each pair of bytes into three values and reads them through a basic set and three shift
 * sets; a value of 0..2 in the basic set chooses which set reads the following value. An
 * upper-shift flag adds 128 to the next character written. Decoding stops at byte 254 or at the
 * end of the stream and always returns state 0.
 */
package com.aspose.python.barcode.internal.decoding4;

import com.aspose.python.barcode.internal.common.MemoryStream;
import com.aspose.python.barcode.internal.charsets.CharTables;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

class C40Decoder implements SegmentDecoder
{
	@Override
	public int decode(MemoryStream stream, int[] offset, MutableText[] result, int state)
	{
		// Set by value 30 in shift set 2 and cleared by the next character written; it is declared
		// outside the loop, so it can carry across triples.
		boolean shift = false;
		// a shift selected by the last value of a triple applies to the next pair
		int pendingMode = 0;
		int subMode;
		int h;
		int l;
		int i;
		int[] rgBuf = new int[3];

		do
		{
			long bitLength = stream.getBitLength();
			if (bitLength == 0)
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
			// When only one byte was left before this read, the first byte is written as the
			// character h-1 instead of being split, so 66 gives 'A'.
			if (bitLength == 8)
			{
				result[0].append((char)(h - 1));
				continue;
			}

			subMode = pendingMode;
			pendingMode = 0;
			for (i = 0; i < 3; i++)
			{
				switch (subMode)
				{
					case 0:
						// In the basic set a value is a position in the string, so 3 is a space, 4
						// is '0' and 14 is 'A'; values 0..2 select shift sets 1..3 for the next
						// value.
						if (rgBuf[i] < 3)
						{
							subMode = rgBuf[i] + 1;
							if (i == 2)
							{
								pendingMode = subMode;
							}
						}
						else if (shift)
						{
							result[0].append((char)(("*** 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(rgBuf[i])) + 128));
							shift = false;
						}
						else
						{
							result[0].append("*** 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(rgBuf[i]));
						}
						break;

					// Shift set 1 writes the value itself, 0..39, as a character.
					case 1:
						if (shift)
						{
							result[0].append((char)(rgBuf[i] + 128));
							shift = false;
						}
						else
						{
							result[0].append((char)(rgBuf[i]));
						}
						subMode = 0;
						break;

					case 2:
						if (rgBuf[i] < 27)
						{
							if (shift)
							{
								result[0].append((char)((CharTables.shift2Chars.charAt(rgBuf[i])) + 128));
								shift = false;
							}
							else
							{
								result[0].append(CharTables.shift2Chars.charAt(rgBuf[i]));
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
						subMode = 0;
						break;

					// Shift set 3 adds 96, so 1 gives 'a'; with the upper shift it adds 224, which
					// is the same character plus 128.
					case 3:
						if (shift)
						{
							result[0].append((char)(rgBuf[i] + 224));
							shift = false;
						}
						else
						{
							result[0].append((char)(rgBuf[i] + 96));
						}
						subMode = 0;
						break;
				}
			}
		} while (stream.getBitLength() > 0);

		return 0;
	}
}
