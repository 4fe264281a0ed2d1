package com.aspose.python.pdf.internal.codepage;

import com.aspose.python.pdf.internal.encoding.ByteDecoder;

/**
 * Decoder of code page 50221 (ISO-2022-JP with half-width katakana), converted through its Java
 * charset (see CodePageData). Each call decodes its bytes completely, so no state is kept.
 */
class Iso2022JpKanaDecoder extends ByteDecoder
{
	private final Encoding charset = new Encoding(50221);

	@Override
	public int decode(byte[] bytes, int index, int count)
	{
		return charset.getCharCount(bytes, index, count);
	}

	@Override
	public int decode(byte[] bytes, int index, int count, char[] chars, int charIndex)
	{
		return charset.getChars(bytes, index, count, chars, charIndex);
	}
}
