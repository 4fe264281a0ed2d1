package com.aspose.python.barcode.internal.decoding4;

import com.aspose.python.barcode.internal.common.MemoryStream;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

/**
 * The Data Matrix ASCII encodation (the start state 0): characters, digit pairs, the upper shift,
 * FNC1, ECI, the macro headers and the latches to the other encodations. The pad codeword ends the
 * data.
 */
public class AsciiDecoder implements SegmentDecoder
{
	public Flags flags = new Flags();
	public boolean ended = false;

	@Override
	public int decode(MemoryStream stream, int[] offset, MutableText[] result, int state)
	{
		boolean upperShift = false;
		while (stream.getBitLength() >= 8)
		{
			int c = stream.readBits(8);
			offset[0]++;
			if (c == 0)
			{
				return -1;
			}
			if (c <= 128)
			{
				result[0].append((char) (upperShift ? c - 1 + 128 : c - 1));
				upperShift = false;
			}
			else if (c == 129)
			{
				// pad: the data ends here
				ended = true;
				return 6;
			}
			else if (c <= 229)
			{
				int digits = c - 130;
				result[0].append((char) ('0' + digits / 10));
				result[0].append((char) ('0' + digits % 10));
			}
			else if (c == 230)
			{
				return 1;
			}
			else if (c == 231)
			{
				return 5;
			}
			else if (c == 232)
			{
				// FNC1
				result[0].append((char) 29);
			}
			else if (c == 233)
			{
				// structured append: symbol sequence and file identification follow
				return 7;
			}
			else if (c == 235)
			{
				upperShift = true;
			}
			else if (c == 236)
			{
				flags.prependEmpty = true;
			}
			else if (c == 237)
			{
				flags.appendEmpty = true;
			}
			else if (c == 238)
			{
				return 3;
			}
			else if (c == 239)
			{
				return 2;
			}
			else if (c == 240)
			{
				return 4;
			}
			else if (c == 241)
			{
				// ECI: the marker, then the designator's one to three codewords as they stand
				result[0].append('\u0100');
				int first = stream.readBits(8);
				result[0].append((char) first);
				if (first >= 128)
				{
					result[0].append((char) stream.readBits(8));
				}
				if (first >= 192)
				{
					result[0].append((char) stream.readBits(8));
				}
			}
			// 234 (reader programming) and 254 (unlatch, already in ASCII) carry no data
		}
		return -1;
	}
}
