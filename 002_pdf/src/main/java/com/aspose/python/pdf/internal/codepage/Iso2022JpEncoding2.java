/*
 * Code page encoding that hands out a new Iso2022JpEncoder or Iso2022JpDecoder on each request and
 * gives the buffer limits for them.
 */
package com.aspose.python.pdf.internal.codepage;

import com.aspose.python.pdf.internal.encoding.ByteDecoder;
import com.aspose.python.pdf.internal.encoding.CharEncoder;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

public class Iso2022JpEncoding2 extends DelegatingEncoding
{
	public Iso2022JpEncoding2()
	{
		super(50225);
	}

	@Override
	public int getMaxByteCount(int charCount)
	{
		if (charCount < 0)
			throw new ArgumentOutOfRangeException3("charCount");
		// This is the same bound the encoder uses for its counting buffer, so 2 chars allow 14
		// bytes.
		return charCount * 3 + 8;
	}

	@Override
	public int getMaxCharCount(int byteCount)
	{
		if (byteCount < 0)
			throw new ArgumentOutOfRangeException3("byteCount");
		// Leaves room for the up to three chars the decoder can hold in its window and release
		// when it flushes.
		return byteCount + 3;
	}

	@Override
	public CharEncoder getEncoder()
	{
		return new Iso2022JpEncoder();
	}

	@Override
	public ByteDecoder getDecoder()
	{
		return new Iso2022JpDecoder();
	}
}
