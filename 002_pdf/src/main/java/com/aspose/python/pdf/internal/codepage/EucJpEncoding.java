/*
 * Provides a code page encoding whose sizing, encoding and decoding all work through a fresh
 * encoder or decoder made for each call. Because of this, no shift or lead state carries from one
 * public call to the next. The array-returning methods allocate a worst-case buffer, convert with
 * flush on, and trim the result to the length that was actually written.
 */
package com.aspose.python.pdf.internal.codepage;

import com.aspose.python.pdf.internal.encoding.ByteDecoder;
import com.aspose.python.pdf.internal.encoding.CharEncoder;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

public class EucJpEncoding extends CodePageEncoding
{
	public EucJpEncoding()
	{
		// Passes this encoding's fixed code page number to the base class.
		super(51932);
	}

	@Override
	public int getMaxByteCount(int charCount)
	{
		if (charCount < 0)
			throw new ArgumentOutOfRangeException3("charCount");
		// Allows two bytes per char plus two spare, so 3 chars give an 8-byte buffer.
		return charCount * 2 + 2;
	}

	@Override
	public int getMaxCharCount(int byteCount)
	{
		if (byteCount < 0)
			throw new ArgumentOutOfRangeException3("byteCount");
		// Allows one char per byte plus one spare for the char the decoder writes when it flushes
		// a dangling lead.
		return byteCount + 1;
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

		// Counting runs a complete encode with flush on, so any closing bytes the encoder writes
		// are included in the count.
		return getEncoder().getByteCount(chars, index, count, true);
	}

	@Override
	public byte[] getBytes(char[] chars)
	{
		if (chars == null)
			throw new ArgumentNullException2("chars");
		return getBytes(chars, 0, chars.length);
	}

	@Override
	public byte[] getBytes(char[] chars, int index, int count)
	{
		if (chars == null)
			throw new ArgumentNullException2("chars");
		if (index < 0 || index > chars.length)
			throw new ArgumentOutOfRangeException3("charIndex");
		if (count < 0 || count > chars.length - index)
			throw new ArgumentOutOfRangeException3("charCount");

        // For 5 chars the buffer is 12 bytes, and only the first rescount of them are copied out.
        byte[] res = new byte[getMaxByteCount(count)];
		int rescount = getBytes(chars, index, count, res, 0);

		byte[] data = new byte[rescount];
		System.arraycopy(res, 0, data, 0, rescount);
		return data;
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

		// Counting decodes into the decoder's own scratch buffer with flush on, so a trailing lone
		// lead counts as one char.
		return getDecoder().decode(bytes, index, count, true);
	}

	@Override
	public char[] getChars(byte[] bytes)
	{
		if (bytes == null)
			throw new ArgumentNullException2("bytes");
		return getChars(bytes, 0, bytes.length);
	}

	@Override
	public char[] getChars(byte[] bytes, int index, int count)
	{
		if (bytes == null)
			throw new ArgumentNullException2("bytes");
		if (index < 0 || bytes.length < index)
			throw new ArgumentOutOfRangeException3("byteIndex");
		if (count < 0 || bytes.length < index + count)
			throw new ArgumentOutOfRangeException3("byteCount");

        // For the bytes 0x41, 0xA4 the buffer is 3 chars, and decoding writes 'A' followed by the
        // flush char, which gives 2.
        char[] res = new char[getMaxCharCount(count)];
		int rescount = getChars(bytes, index, count, res, 0);

		char[] data = new char[rescount];
		System.arraycopy(res, 0, data, 0, rescount);
		return data;
	}

	@Override
	public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex)
	{
		// Argument checks are left to the decoder, which validates both arrays and the indexes
		// before it reads anything.
		return getDecoder().decode(bytes, index, count, chars, charIndex, true);
	}

	@Override
	public CharEncoder getEncoder()
	{
		return new UnicodeTableEncoder();
	}

	@Override
	public ByteDecoder getDecoder()
	{
		// A new decoder each time, so a lead held by an earlier call is never reused.
		return new EucJpDecoder();
	}
}
