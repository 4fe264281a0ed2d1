/*
 * Decodes a shift-based Japanese byte stream in which SO (0x0E) and SI (0x0F) switch between
 * single-byte chars and table-looked-up byte pairs, and the escape ESC $ ) C is swallowed. Up to
 * three bytes are held back in a window, together with the chars they would yield, because an
 * escape or a pair can be split across calls. Each new byte is tested against the window by stages
 * for three, two and one held bytes in that order, then by the mode switch and the empty-window
 * case. Flushing writes out the held chars and resets both the mode and the window. Bytes that
 * cannot be placed become '?' (0x3F).
 */
package com.aspose.python.pdf.internal.codepage;

import com.aspose.python.pdf.internal.encoding.ByteDecoder;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

class Iso2022JpDecoder extends ByteDecoder
{
	private CodePageTables table = CodePageTables.ISO_2022_JP;
	/**
	 * True means bytes are read as single-byte chars; SO clears it, SI sets it, and reset restores
	 * true.
	 */
	private boolean shiftedIn = true;
	/**
	 * pendingChars[i] is what the held bytes would produce if they turn out not to start an escape
	 * or pair, and it is what flush writes out.
	 */
	byte[] pendingBytes = new byte[3];
	char[] pendingChars = new char[3];
	/**
	 * pendingCharCount can be lower than pendingByteCount, because SO and SI bytes are held
	 * without a char of their own.
	 */
	int pendingByteCount = 0;
	int pendingCharCount = 0;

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

		// The buffer has room for this call's bytes plus the chars already held, since those may
		// be written out during this call.
		return decode(bytes, index, count, new char[count + pendingCharCount], 0, flush);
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

		int i;
		int startIndex = charIndex;
		// A stage can shrink the window and fall through, so one byte can pass through several
		// stages before it is placed.
		while (count-- > 0)
		{
			byte b = bytes[index++];
			if (pendingByteCount == 3)
			{
				if (shiftedIn)
				{
					// designator escape sequence: consumed without output
					if (pendingBytes[0] == 0x1b && pendingBytes[1] == 0x24 && pendingBytes[2] == 0x29 && b == 0x43)
					{
						pendingBytes = new byte[3];
						pendingChars = new char[3];
						pendingByteCount = 0;
						pendingCharCount = 0;
						continue;
					}
					// The window was not the escape, so its first byte is written out as the char
					// recorded for it.
					chars[charIndex] = pendingChars[0];
					++charIndex;
					// A second held ESC might still begin the escape, so the window slides left by
					// one and the new byte goes on to the two-byte stage.
					if (pendingBytes[1] == 0x1b)
					{
						byte[] newBytes = new byte[3];
						char[] newChars = new char[3];
						System.arraycopy(pendingBytes, 1, newBytes, 0, pendingByteCount - 1);
						System.arraycopy(pendingChars, 1, newChars, 0, pendingCharCount - 1);
						pendingBytes = newBytes;
						pendingChars = newChars;
						--pendingByteCount;
						--pendingCharCount;
					}
					else if (pendingBytes[2] == 0x1b)
					{
						// Only the trailing ESC is kept. When the middle byte is SO or SI it had
						// no char of its own, so pendingChars[1] belongs to that ESC and is
						// carried over instead of written.
						if (pendingBytes[1] != 0xe && pendingBytes[1] != 0xf)
						{
							chars[charIndex] = pendingChars[1];
							++charIndex;
							byte[] newBytes = new byte[3];
							newBytes[0] = pendingBytes[2];
							char[] newChars = new char[3];
							newChars[0] = pendingChars[2];
							pendingBytes = newBytes;
							pendingChars = newChars;
							pendingByteCount = 1;
							pendingCharCount = 1;
						}
						else
						{
							byte[] newBytes = new byte[3];
							newBytes[0] = pendingBytes[2];
							char[] newChars = new char[3];
							newChars[0] = pendingChars[1];
							pendingBytes = newBytes;
							pendingChars = newChars;
							pendingByteCount = 1;
							pendingCharCount = 1;
						}
					}
					else
					{
						// No ESC is left in the window, so every held char is written out and the
						// new byte is handled from the empty state below.
						for (i = 1; i < pendingCharCount; ++i)
						{
							chars[charIndex] = pendingChars[i];
							++charIndex;
						}
						pendingBytes = new byte[3];
						pendingChars = new char[3];
						pendingByteCount = 0;
						pendingCharCount = 0;
					}
				}
				else if (pendingBytes[2] == 0xe)
				{
					// SO was the third held byte, so the mode is already shifted out when this
					// byte arrives.
					chars[charIndex] = pendingChars[0];
					++charIndex;
					// With ESC then SO held, both bytes are kept and the ESC's char goes with
					// them.
					if (pendingBytes[1] == 0x1b)
					{
						byte[] newBytes = new byte[3];
						newBytes[0] = pendingBytes[1];
						newBytes[1] = pendingBytes[2];
						char[] newChars = new char[3];
						newChars[0] = pendingChars[1];
						pendingBytes = newBytes;
						pendingChars = newChars;
						pendingByteCount = 2;
						pendingCharCount = 1;
					}
					else
					{
						for (i = 1; i < pendingCharCount; ++i)
						{
							chars[charIndex] = pendingChars[i];
							++charIndex;
						}
						pendingBytes = new byte[3];
						pendingChars = new char[3];
						pendingByteCount = 0;
						pendingCharCount = 0;
					}
				}
				else if (pendingBytes[1] == 0xe)
				{
					// The byte held after SO is the first byte read in shifted-out mode.
					chars[charIndex] = pendingChars[0];
					++charIndex;
					// Tab, LF and space decode as themselves even when shifted out.
					if (pendingBytes[2] == 0x9 || pendingBytes[2] == 0xa || pendingBytes[2] == 0x20)
					{
						chars[charIndex] = decodeSingleByte(pendingBytes[2]);
						++charIndex;
						pendingBytes = new byte[3];
						pendingChars = new char[3];
						pendingByteCount = 0;
						pendingCharCount = 0;
					}
					else if (b == 0x1b)
					{
						// Two ESCs in a row restart the window as ESC, ESC with chars 0x1B and
						// '?', skipping the later stages. Otherwise the unpaired byte becomes '?'
						// and the new ESC starts a fresh window below.
						if (pendingBytes[2] == 0x1b)
						{
							pendingCharCount = 0;
							pendingChars = new char[3];
							pendingChars[pendingCharCount++] = (char)0x1b;
							pendingChars[pendingCharCount++] = (char)0x3f;
							pendingBytes = new byte[3];
							pendingByteCount = 0;
							pendingBytes[pendingByteCount++] = 0x1b;
							pendingBytes[pendingByteCount++] = 0x1b;
							continue;
						}
						else
						{
							chars[charIndex] = (char)0x3f;
							++charIndex;
							pendingBytes = new byte[3];
							pendingChars = new char[3];
							pendingByteCount = 0;
							pendingCharCount = 0;
						}
					}
					else if (pendingBytes[2] == 0x1b)
					{
						// Only the ESC is held, marked '?', so the new byte pairs with it through
						// the table in the one-byte stage.
						pendingBytes = new byte[3];
						pendingChars = new char[3];
						pendingByteCount = 0;
						pendingCharCount = 0;
						pendingBytes[pendingByteCount++] = 0x1b;
						pendingChars[pendingCharCount++] = (char)0x3f;
					}
					else
					{
						// The third held byte and the new byte form a pair, so 0x24 then 0x22
						// looks up entry 0x2422.
						chars[charIndex] = decodeDoubleByte(pendingBytes[2], b);
						++charIndex;
						pendingBytes = new byte[3];
						pendingChars = new char[3];
						pendingByteCount = 0;
						pendingCharCount = 0;
						continue;
					}
				}
				else if (b == 0x1b)
				{
					// An ESC arrives while shifted out: the held bytes are written out, the last
					// one as itself if it is whitespace and as '?' otherwise, and the ESC starts a
					// new window below.
					chars[charIndex] = pendingChars[0];
					++charIndex;
					if (pendingBytes[2] == 0x9 || pendingBytes[2] == 0xa || pendingBytes[2] == 0x20)
					{
						chars[charIndex] = decodeSingleByte(pendingBytes[2]);
						++charIndex;
					}
					else
					{
						chars[charIndex] = (char)0x3f;
						++charIndex;
					}
					pendingBytes = new byte[3];
					pendingChars = new char[3];
					pendingByteCount = 0;
					pendingCharCount = 0;
				}
				else
				{
					// The first held char is written out. An ESC in the middle slides the window,
					// whitespace in the last slot is written out, and any other last byte stays
					// held so that it pairs with the new byte in the one-byte stage.
					chars[charIndex] = pendingChars[0];
					++charIndex;
					if (pendingBytes[1] == 0x1b)
					{
						byte[] newBytes = new byte[3];
						System.arraycopy(pendingBytes, 1, newBytes, 0, pendingByteCount - 1);
						char[] newChars = new char[3];
						System.arraycopy(pendingChars, 1, newChars, 0, pendingCharCount - 1);
						pendingBytes = newBytes;
						pendingChars = newChars;
						--pendingByteCount;
						--pendingCharCount;
					}
					else if (pendingBytes[2] == 0x9 || pendingBytes[2] == 0xa || pendingBytes[2] == 0x20)
					{
						chars[charIndex] = decodeSingleByte(pendingBytes[2]);
						++charIndex;
						pendingBytes = new byte[3];
						pendingChars = new char[3];
						pendingByteCount = 0;
						pendingCharCount = 0;
					}
					else
					{
						pendingBytes = new byte[]{pendingBytes[2], 0, 0};
						pendingChars = new char[]{pendingChars[1], 0, 0};
						pendingByteCount = 1;
						pendingCharCount = 1;
					}
				}
			}
			if (pendingByteCount == 2)
			{
				if (shiftedIn)
				{
					// SO or SI is held without a char, and the mode switch below then flips
					// shiftedIn; any other byte is held with its single-byte char.
					if (b == 0xe || b == 0xf)
						pendingBytes[pendingByteCount++] = b;
					else
					{
						pendingBytes[pendingByteCount++] = b;
						pendingChars[pendingCharCount++] = decodeSingleByte(b);
						continue;
					}
				}
				else if (pendingBytes[pendingByteCount - 1] == 0x1b)
				{
					// Shifted out after a held ESC, a second ESC turns that ESC's char into 0x1B
					// and adds '?'. Any other byte replaces the char with the table entry for the
					// pair ESC, b.
					if (b == 0x1b)
					{
						pendingChars[pendingCharCount - 1] = (char)0x1b;
						pendingChars[pendingCharCount++] = (char)0x3f;
					}
					else
						pendingChars[pendingCharCount - 1] = decodeDoubleByte(pendingBytes[pendingByteCount - 1], b);
					pendingBytes[pendingByteCount++] = b;
				}
				else if (b == 0x1b)
				{
					// A new ESC is held marked '?' until the window shows whether it starts an
					// escape.
					pendingChars[pendingCharCount++] = (char)0x3f;
					pendingBytes[pendingByteCount++] = b;
				}
				else if (b == 0x9 || b == 0xa || b == 0x20)
				{
					pendingChars[pendingCharCount++] = decodeSingleByte(b);
					pendingBytes[pendingByteCount++] = b;
				}
				else
				{
					// SO and SI join the window without a char, while other bytes are held as '?'.
					if (b != 0xe && b != 0xf)
						pendingChars[pendingCharCount++] = (char)0x3f;
					pendingBytes[pendingByteCount++] = b;
				}
			}
			if (pendingByteCount == 1)
			{
				if (!shiftedIn)
				{
					// Both paths continue, so a held ESC and its partner skip the mode switch and
					// the empty-window code.
					if (pendingBytes[0] == 0x1b)
					{
						if (b == 0x1b)
						{
							pendingChars[pendingCharCount - 1] = (char)0x1b;
							pendingChars[pendingCharCount++] = (char)0x3f;
							pendingBytes[pendingByteCount++] = b;
							continue;
						}
						else
						{
							pendingChars[pendingCharCount - 1] = decodeDoubleByte(pendingBytes[pendingByteCount - 1], b);
							pendingBytes[pendingByteCount++] = b;
							continue;
						}
					}
					else
					{
						// A held non-ESC byte pairs with the new byte and the result is written
						// out at once, for example 0x30 then 0x21 reads entry 0x3021.
						chars[charIndex] = decodeDoubleByte(pendingBytes[0], b);
						++charIndex;
						pendingBytes = new byte[3];
						pendingByteCount = 0;
						pendingCharCount = 0;
						pendingChars = new char[3];
						continue;
					}
				}
				else if (pendingBytes[0] == 0x1b)
				{
					// Shifted in with ESC held, SO or SI joins the window without a char and any
					// other byte joins with its single-byte char.
					if (b == 0xe || b == 0xf)
						pendingBytes[pendingByteCount++] = b;
					else
					{
						pendingChars[pendingCharCount++] = decodeSingleByte(b);
						pendingBytes[pendingByteCount++] = b;
					}
				}
			}
			// shift out / shift in
			if (b == 0xe)
				shiftedIn = false;
			else if (b == 0xf)
				shiftedIn = true;
			else if (pendingByteCount == 0)
			{
				// Only with an empty window does an ESC start one, marked 0x1B when shifted in and
				// '?' when shifted out. SO and SI change the mode here and write nothing.
				if (b == 0x1b)
				{
					pendingBytes[pendingByteCount++] = b;
					if (shiftedIn)
						pendingChars[pendingCharCount++] = decodeSingleByte(b);
					else
						pendingChars[pendingCharCount++] = (char)0x3f;
				}
				else if (shiftedIn)
				{
					// Shifted in, a byte is written out at once: below 0x80 as itself, and
					// anything higher as '?'.
					chars[charIndex] = decodeSingleByte(b);
					++charIndex;
				}
				else if (b == 0x9 || b == 0xa || b == 0x20)
				{
					chars[charIndex] = decodeSingleByte(b);
					++charIndex;
				}
				else
				{
					// Shifted out, a byte is held as the first half of a pair, with '?' standing
					// ready in case no second byte comes.
					pendingBytes[pendingByteCount++] = b;
					pendingChars[pendingCharCount++] = (char)0x3f;
				}
			}
		}
		if (flush)
		{
			// Everything still held is written out in order; any SO or SI in the window was never
			// given a char, so it adds nothing.
			for (i = 0; i < pendingCharCount; ++i)
			{
				chars[charIndex] = pendingChars[i];
				++charIndex;
			}
			reset();
		}
		return charIndex - startIndex;
	}

	private char decodeSingleByte(byte b)
	{
		// Bytes 0x00..0x7F map to the same code point and bytes 0x80..0xFF map to '?'.
		if ((b & 0xFF) < 0x80)
			return (char)(b & 0xFF);
		return (char)0x3f;
	}

	private char decodeDoubleByte(byte lead, byte trail)
	{
		// The table index is (lead << 8) | trail, so 0x24, 0x22 reads entry 0x2422.
		return table.unicodeChars[((lead & 0xFF) << 8) | (trail & 0xFF)];
	}

	@Override
	public void reset()
	{
		// Fresh arrays and zero counts empty the window, and shiftedIn returns to single-byte
		// mode.
		pendingBytes = new byte[3];
		pendingByteCount = 0;
		pendingCharCount = 0;
		shiftedIn = true;
		pendingChars = new char[3];
		super.reset();
	}
}
