/*
 * Reads four 6-bit values from every 24 bits and appends each as a character. It stops at value
 * 0x1F, when fewer than 24 bits remain, or at the end of the stream, and always returns state 0.
 */
package com.aspose.python.barcode.internal.decoding4;

import com.aspose.python.barcode.internal.common.MemoryStream;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class EdifactDecoder implements SegmentDecoder
{
	@Override
	public int decode(MemoryStream stream, int[] offset, MutableText[] result, int state)
	{
		while (stream.getBitLength() > 0)
		{
			if (stream.getBitLength() >= 24)
			{
				for (int i = 0; i < 4; i++)
				{
					int bits = stream.readBits(6);
					if (bits == 0x1F)
					{
						// Skips to the next byte boundary: after i+1 values, 6(i+1) bits plus
						// 2(i+1) more make i+1 whole bytes.
						if (i < 3)
						{
							stream.readBits(2 * (i + 1));
						}
						return 0;
					}

					// Values 0..30 gain 0x40, so 1 gives 'A'; values 32..63 are written as they
					// stand.
					if ((bits >= 0) && (bits <= 0x1E))
					{
						bits = bits + 0x40;
					}

					result[0].append((char)bits);
				}
			} else return 0;
		}

		return 0;
	}
}
