/*
 * Encodes chars through the main code page table, where char c owns entries c*2 and c*2+1 of
 * unicodeToBytes, and writes one or two bytes per char. The class holds no pending data of its
 * own, and a flush only calls reset.
 */
package com.aspose.python.pdf.internal.codepage;

import com.aspose.python.pdf.internal.encoding.CharEncoder;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

class UnicodeTableEncoder extends CharEncoder
{
    private CodePageTables table = CodePageTables.mainTable;

    @Override
    public int encode(char[] chars, int charIndex, int charCount, boolean flush)
	{
		// Each char yields at most two bytes, so charCount*2+2 always fits, and only the count is
		// returned.
		return encode(chars, charIndex, charCount, new byte[charCount * 2 + 2], 0, flush);
	}

    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
	{
		if (chars == null)
		{
			throw new ArgumentNullException2("chars");
		}
		if (bytes == null)
		{
			throw new ArgumentNullException2("bytes");
		}
		if (charIndex < 0 || charIndex > chars.length)
		{
			throw new ArgumentOutOfRangeException3("charIndex");
		}
		if (charCount < 0 || charCount > chars.length - charIndex)
		{
			throw new ArgumentOutOfRangeException3("charCount");
		}
		if (byteIndex < 0 || byteIndex > bytes.length)
		{
			throw new ArgumentOutOfRangeException3("byteIndex");
		}

		int charEnd = charIndex + charCount;
		int byteStart = byteIndex;

		// The caller must leave room for up to two bytes per char after byteIndex, since bytes are
		// written without a length check.
		for (int i = charIndex; i < charEnd; i++, charCount--)
		{
            for (byte outByte : encodeChar(chars[i]))
            {
                bytes[byteIndex++] = outByte;
            }
		}

		if (flush)
			reset();

		return byteIndex - byteStart;
	}

    // A zero first byte in the table marks a single-byte code.
    private byte[] encodeChar(char c) {
        // For 'A' (65) the entries are 130 and 131. If they hold 0 and 0x41, the single byte 0x41
        // is written, and a char whose entries are both zero writes one zero byte.
        byte first = table.unicodeToBytes[c * 2];
        byte second = table.unicodeToBytes[c * 2 + 1];
        return (first != 0) ? new byte[]{first, second} : new byte[]{second};
    }
}
