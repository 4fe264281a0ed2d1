/*
 * Reads a length-prefixed run of bytes, undoes the position-based randomizing of each byte with
 * Decoder.unrandomize, and appends the bytes as ISO-8859-1 text. The counter starts at the stream
 * position plus one and rises by one for every byte read, the length bytes included.
 */
package com.aspose.python.barcode.internal.decoding4;

import com.aspose.python.barcode.internal.common.MemoryStream;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class Base256Decoder implements SegmentDecoder
{
	@Override
	public int decode(MemoryStream stream, int[] offset, MutableText[] result, int state)
	{
		long lStart = stream.getPosition() + 1;
		int length = (int)lStart;

		int x = Decoder.unrandomize(stream.readBits(8), length++) & 255;
		// A length byte of 0 takes every remaining byte. A length of 250 or more pulls a second
		// byte, so 251 followed by 10 gives 250*2+10 = 510.
		if (x == 0)
		{
			x = (int)(stream.getLength() - stream.getPosition());
		}
		else if (x >= 250)
		{
			int h = Decoder.unrandomize(stream.readBits(8), length++) & 255;
			x = 250 * (x - 249) + h;
		}

		byte[] buf = new byte[x];
		for (int i = 0; i < x; i++)
		{
			buf[i] = Decoder.unrandomize(stream.readBits(8), length++);
		}

		Encoding encoding = Encoding.getEncoding("ISO8859-1");
		result[0].append(encoding.getString(buf, 0, buf.length));
		return 0;
	}
}
