package com.aspose.python.pdf.internal.codepage;

import com.aspose.python.pdf.internal.encoding.CharEncoder;

/**
 * Encoder of code page 50221 (ISO-2022-JP with half-width katakana), converted through its Java
 * charset (see CodePageData). Each call encodes its chars completely and returns to ASCII at the
 * end, so flush changes nothing.
 */
class Iso2022JpKanaEncoder extends CharEncoder
{
	private final Encoding charset = new Encoding(50221);

	@Override
	public int encode(char[] chars, int index, int count, boolean flush)
	{
		return charset.getByteCount(chars, index, count);
	}

	@Override
	public int encode(char[] chars, int index, int count, byte[] bytes, int byteIndex, boolean flush)
	{
		return charset.getBytes(chars, index, count, bytes, byteIndex);
	}
}
