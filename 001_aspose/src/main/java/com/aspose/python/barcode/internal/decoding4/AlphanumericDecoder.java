/*
 * Splits each pair of bytes into three values and maps each value to an uppercase letter, a digit
 * or one of four fixed symbols, appending to result[0]. It stops at byte 254, when exactly one
 * byte is left, or at the end of the stream, and always returns state 0.
 */
package com.aspose.python.barcode.internal.decoding4;

import com.aspose.python.barcode.internal.common.MemoryStream;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class AlphanumericDecoder implements SegmentDecoder
{
	@Override
	public int decode(MemoryStream stream, int[] offset, MutableText[] result, int state)
	{
		int[] rgBuf = new int[3];
		while (true)
		{
			// A single remaining byte cannot form a pair, so decoding ends here.
			if (stream.getBitLength() == 8)
			{
				return 0;
			}

			int h = stream.readBits(8);
			// Byte 254 ends the segment, and it has already been consumed by the read.
			if (h == 254)
			{
				return 0;
			}

			int l = stream.readBits(8);
			Decoder.splitIndex(h, l, rgBuf);
			// Values 4..13 become '0'..'9' and 14..39 become 'A'..'Z', so value 14 gives 14+'A'-14
			// = 'A'; a value above 39 matches no case and appends nothing.
			for (int i = 0; i < 3; i++)
			{
				switch (rgBuf[i])
				{
					case 0:
						result[0].append('\r');
						break;
					case 1:
						result[0].append('*');
						break;
					case 2:
						result[0].append('>');
						break;
					case 3:
						result[0].append(' ');
						break;
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
						result[0].append((char)(rgBuf[i] + '0' - 4));
						break;
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
					case 20:
					case 21:
					case 22:
					case 23:
					case 24:
					case 25:
					case 26:
					case 27:
					case 28:
					case 29:
					case 30:
					case 31:
					case 32:
					case 33:
					case 34:
					case 35:
					case 36:
					case 37:
					case 38:
					case 39:
						result[0].append((char)(rgBuf[i] + 'A' - 14));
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
