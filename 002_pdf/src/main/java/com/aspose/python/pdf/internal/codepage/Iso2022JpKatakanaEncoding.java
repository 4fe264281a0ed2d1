/*
 * Code page encoding that pairs a new UnicodeAltTableEncoder with a new DoubleByteDecoder on each
 * request and gives their buffer limits.
 */
package com.aspose.python.pdf.internal.codepage;

import com.aspose.python.pdf.internal.encoding.ByteDecoder;
import com.aspose.python.pdf.internal.encoding.CharEncoder;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

public class Iso2022JpKatakanaEncoding extends DelegatingEncoding
{
	public Iso2022JpKatakanaEncoding()
	{
		super(50227);
	}

	@Override
	public int getMaxByteCount(int charCount)
	{
		if (charCount < 0)
			throw new ArgumentOutOfRangeException3("charCount");
		// Two bytes per char plus two spare, so 4 chars allow 10 bytes.
		return charCount * 2 + 2;
	}

	@Override
	public int getMaxCharCount(int byteCount)
	{
		if (byteCount < 0)
			throw new ArgumentOutOfRangeException3("byteCount");
		// One char per byte plus one spare, so 6 bytes allow 7 chars.
		return byteCount + 1;
	}

	@Override
	public CharEncoder getEncoder()
	{
		return new UnicodeAltTableEncoder();
	}

	@Override
	public ByteDecoder getDecoder()
	{
		return new DoubleByteDecoder();
	}
}
