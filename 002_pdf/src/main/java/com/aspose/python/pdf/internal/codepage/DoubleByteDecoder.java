/*
 * Decodes bytes into chars, treating each byte from 129 to 254 as the first half of a two-byte
 * code that is looked up in the alternate code page table, while every other byte decodes on its
 * own. A lead byte that ends one call is kept in fields and joined with the first byte of the next
 * call, so a pair split across calls still decodes. A flush turns a lead byte left without its
 * partner into '?' and clears that state.
 */
package com.aspose.python.pdf.internal.codepage;

import com.aspose.python.pdf.internal.encoding.ByteDecoder;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

class DoubleByteDecoder extends ByteDecoder
{
	private CodePageTables table = CodePageTables.altTable;
	/**
	 * leadByte is read only while hasLeadByte is true, so reset can leave a stale value here.
	 */
	byte leadByte;
	boolean hasLeadByte = false;

	@Override
	public int decode(byte[] bytes, int index, int count)
	{
		// Passes flush as false, so a trailing lead byte stays pending for the next call.
		return decode(bytes, index, count, false);
	}

	@Override
	public int decode(byte[] bytes, int index, int count, boolean flush)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException2("bytes");
		}
		if (index < 0 || index > bytes.length)
		{
			throw new ArgumentOutOfRangeException3("index");
		}
		if (count < 0 || count > bytes.length - index)
		{
			throw new ArgumentOutOfRangeException3("count");
		}

		// count + 1 chars are enough because each byte yields at most one char, and the flush '?'
		// may add one more for a lead byte held from an earlier call. The chars are dropped and
		// only the count is returned.
		char[] chars = new char[count + 1];
		// This counting path runs the real decoder, so it also consumes and holds a pending lead
		// byte exactly as a decode into caller storage would.
		return decode(bytes, index, count, chars, 0, flush);
	}

	@Override
	public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
		return decode(bytes, byteIndex, byteCount, chars, charIndex, false);
	}

	@Override
	public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException2("bytes");
		}
		if (chars == null)
		{
			throw new ArgumentNullException2("chars");
		}
		if (byteIndex < 0 || byteIndex > bytes.length)
		{
			throw new ArgumentOutOfRangeException3("byteIndex");
		}
		if (byteCount < 0 || byteIndex + byteCount > bytes.length)
		{
			throw new ArgumentOutOfRangeException3("byteCount");
		}
		if (charIndex < 0 || charIndex > chars.length)
		{
			throw new ArgumentOutOfRangeException3("charIndex");
		}
		
		int charStart = charIndex;
		
		while (byteCount-- > 0)
		{
			byte next = bytes[byteIndex++];
			// The byte after a lead byte is always taken as its partner, whatever its value:
			// [0x41, 0x81] returns 1 and holds 0x81, and a later [0x40] returns 1 char read from
			// entry 0x8140.
			if (hasLeadByte)
			{
				chars[charIndex++] = decodeDouble(leadByte, next);
				hasLeadByte = false;
			}
			else if (((int)next & 255) > 128 && ((int)next & 255) < 255)
			{
				hasLeadByte = true;
				leadByte = next;
			}
			else
			{
				chars[charIndex++] = decodeSingle(next);
			}
		}

		if (flush)
		{
			if (hasLeadByte)
			{
				// The '?' counts toward the returned total, which is why the counting overload
				// sizes its array to count + 1.
				chars[charIndex++] = '?';	
			}
			reset();
		}

		return charIndex - charStart;
	}

	@Override
	public void reset() 
	{
		super.reset();
		hasLeadByte = false;
	}

	private char decodeSingle(byte b)
	{
		if (((int)b & 255) < 128)
		{
			return (char)((int)b & 255);
		}
		else if (((int)b & 255) == 128)
		{
			return (char)8364;
		}
		else if (((int)b & 255) == 255)
		{
			return (char)63733;
		}
		else
		{
			return '?';
		}
	}

	private char decodeDouble(byte b0, byte b1)
	{
		// The lead byte forms the high half of the 16-bit index, so 0x81 then 0x40 reads entry
		// 33088.
		return (char)table.bytesToUnicode[(((int)b0 & 255) << 8) | ((int)b1 & 255)];
	}

}
