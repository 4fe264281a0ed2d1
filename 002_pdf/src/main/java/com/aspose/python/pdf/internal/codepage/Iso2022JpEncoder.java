package com.aspose.python.pdf.internal.codepage;

import com.aspose.python.pdf.internal.encoding.CharEncoder;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

/**
 * Stateful encoder. singleByteMode and escapeNeeded persist across calls until a flush or reset.
 */
class Iso2022JpEncoder extends CharEncoder
{
	private boolean singleByteMode = true;
	private boolean escapeNeeded = true;
	private CodePageTables table = CodePageTables.ISO_2022_JP;

	@Override
	public int encode(char[] chars, int index, int count, boolean flush)
	{
		// Counting runs a real encode, then puts singleByteMode and escapeNeeded back, so the
		// encode that follows writes the same bytes. The scratch size allows 3 bytes per char
		// (shift byte plus two) plus 8 spare, covering the 4-byte escape and the closing SI.
		boolean single = singleByteMode, escape = escapeNeeded;
		int byteCount = encode(chars, index, count, new byte[count * 3 + 8], 0, flush);
		singleByteMode = single;
		escapeNeeded = escape;
		return byteCount;
	}

	@Override
	public int encode(char[] chars, int index, int count, byte[] bytes, int byteIndex, boolean flush)
	{
		if (chars == null)
			throw new ArgumentNullException2("chars");
		if (bytes == null)
			throw new ArgumentNullException2("bytes");
		if (index < 0 || index > chars.length)
			throw new ArgumentOutOfRangeException3("charIndex");
		if (count < 0 || count > chars.length - index)
			throw new ArgumentOutOfRangeException3("charCount");
		if (byteIndex < 0 || byteIndex > bytes.length)
			throw new ArgumentOutOfRangeException3("byteIndex");

		int limit = index + count;
		int startByteIndex = byteIndex;
		for (int i = index; i < limit; i++, count--)
		{
			byte[] jisBytes = toJisBytes(chars[i]);
			if (jisBytes.length == 2)
			{
				if (singleByteMode)
				{
					// designator escape sequence, written once before the first double-byte char
					if (escapeNeeded)
					{
						bytes[byteIndex++] = 0x1b;
						bytes[byteIndex++] = 0x24;
						bytes[byteIndex++] = 0x29;
						bytes[byteIndex++] = 0x43;
						// escapeNeeded stays false until a flush or reset, so later shift-out runs
						// in the same stream are not preceded by the escape again.
						escapeNeeded = false;
					}
					// shift out
					bytes[byteIndex++] = 0x0e;
					singleByteMode = false;
				}
				bytes[byteIndex++] = jisBytes[0];
				bytes[byteIndex++] = jisBytes[1];
			}
			else
			{
				if (!singleByteMode)
				{
					// shift in
					bytes[byteIndex++] = 0x0f;
					singleByteMode = true;
				}
				bytes[byteIndex++] = jisBytes[0];
			}
		}
		if (flush)
		{
			escapeNeeded = true;
			if (!singleByteMode)
			{
				// Flush closes an open double-byte run with SI, so the output always ends in
				// single-byte mode.
				bytes[byteIndex++] = 0x0f;
				singleByteMode = true;
			}
		}
		return byteIndex - startByteIndex;
	}

	@Override
	public void reset()
	{
		super.reset();
		escapeNeeded = true;
		singleByteMode = true;
	}

	private byte[] toJisBytes(char c)
	{
		// The table holds two bytes per char value. A zero first byte marks a single-byte char,
		// and the second byte is then the output.
		byte code1 = table.jisBytes[c * 2];
		byte code2 = table.jisBytes[c * 2 + 1];
		if (code1 != 0)
			return new byte[]{code1, code2};
		return new byte[]{code2};
	}
}
