/*
 * Turns EUC-JP bytes into chars one byte at a time, keeping a lead byte across calls so that a
 * two-byte pair split between buffers still decodes. Bytes 0xA1..0xFE and 0x8E are held as leads
 * and joined with the next byte through a table lookup, and every other byte maps through
 * decodeSingleByte. Flushing writes U+30FB for a lead that was left dangling and then clears the
 * held state.
 */
package com.aspose.python.pdf.internal.codepage;

import com.aspose.python.pdf.internal.encoding.ByteDecoder;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

class EucJpDecoder extends ByteDecoder
{
	private CodePageTables table = CodePageTables.EUC_JP;
	/**
	 * Holds a meaningful value only while leadPending is true.
	 */
	byte pendingLead;
    boolean leadPending = false;

	@Override
	public int decode(byte[] bytes, int index, int count)
	{
		return decode(bytes, index, count, false);
	} 

	@Override
	public int decode(byte[] bytes, int index, int count, boolean flush)
	{
		if (bytes == null)
			throw new ArgumentNullException2("bytes");
		if (index < 0 || index > bytes.length)
			throw new ArgumentOutOfRangeException3("index");
		if (count < 0 || count > bytes.length - index)
			throw new ArgumentOutOfRangeException3("count");

		// The scratch buffer has count + 1 slots so that a flush after a lead held from an earlier
		// call still fits, for example count 0 with a pending lead yields 1.
		return decode(bytes, index, count, new char[count + 1], 0, flush);
	}

	@Override
	public int decode(byte[] bytes, int index, int count, char[] chars, int charIndex)
	{
		return decode(bytes, index, count, chars, charIndex, false);
	}

	@Override
	public int decode(byte[] bytes, int index, int count, char[] chars, int charIndex, boolean flush)
	{
		if (bytes == null)
			throw new ArgumentNullException2("bytes");
		if (chars == null)
			throw new ArgumentNullException2("chars");
		if (index < 0 || index > bytes.length)
			throw new ArgumentOutOfRangeException3("byteIndex");
		if (count < 0 || index + count > bytes.length)
			throw new ArgumentOutOfRangeException3("byteCount");
		if (charIndex < 0 || charIndex > chars.length)
			throw new ArgumentOutOfRangeException3("charIndex");

		int startIndex = charIndex;
		while (count-- > 0)
		{
			byte b = bytes[index++];
            // A held lead takes the next byte as its trail whatever its value, so 0xA4 then 0x41
            // looks up index 0xA441.
            if (leadPending)
            {
                chars[charIndex++] = decodeDoubleByte(pendingLead, b);
                leadPending = false;
            }
            // lead byte of a double-byte sequence: keep it until the trail byte arrives
            else if((b & 0xFF) > 0xA0 && (b & 0xFF) < 0xFF || (b & 0xFF) == 0x8E)
            {
                leadPending = true;
                pendingLead = b;
            }
            else
            {
                chars[charIndex++] = decodeSingleByte(b);
            }
		}
		if (flush)
		{
            if (leadPending)
			    chars[charIndex++] = '\u30fb';
			reset();
		}
		return charIndex - startIndex;
	}

	@Override
	public void reset()
	{
		super.reset();
        leadPending = false;
	}

	private char decodeSingleByte(byte b)
	{
		if ((b & 0xFF) <= 0x80)
			return (char)(b & 0xFF);
		if ((b & 0xFF) == 0xA0)
			return (char)0xf8f0;
		if ((b & 0xFF) == 0xFF)
			return (char)0xf8f3;
		// Reached by 0x81..0x9F other than 0x8E, since 0x8E and 0xA1..0xFE never get here.
		return '\u30fb';
	}

	private char decodeDoubleByte(byte lead, byte trail)
	{
		// The table index is (lead << 8) | trail, so the pair 0xA4, 0xA2 reads entry 0xA4A2.
		return table.unicodeChars[((lead & 0xFF) << 8) | (trail & 0xFF)];
	}
}
