package com.aspose.python.pdf.internal.codepage;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

/**
 * A code page whose conversions run through the encoder and decoder its subclass creates. Every
 * call starts a new coder and flushes it, so each conversion is complete and no state carries
 * over, as in EucJpEncoding.
 */
public abstract class DelegatingEncoding extends CodePageEncoding
{
	protected DelegatingEncoding(int codePage)
	{
		super(codePage);
	}

	@Override
	public int getByteCount(char[] chars, int index, int count)
	{
		if (chars == null)
			throw new ArgumentNullException2("chars");
		if (index < 0 || index > chars.length)
			throw new ArgumentOutOfRangeException3("index");
		if (count < 0 || count > chars.length - index)
			throw new ArgumentOutOfRangeException3("count");
		return getEncoder().getByteCount(chars, index, count, true);
	}

	@Override
	public int getBytes(char[] chars, int index, int count, byte[] bytes, int byteIndex)
	{
		return getEncoder().encode(chars, index, count, bytes, byteIndex, true);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count)
	{
		if (bytes == null)
			throw new ArgumentNullException2("bytes");
		if (index < 0 || index > bytes.length)
			throw new ArgumentOutOfRangeException3("index");
		if (count < 0 || index + count > bytes.length)
			throw new ArgumentOutOfRangeException3("count");
		return getDecoder().decode(bytes, index, count, true);
	}

	@Override
	public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex)
	{
		return getDecoder().decode(bytes, index, count, chars, charIndex, true);
	}
}
