package com.aspose.python.pdf.internal.codepage;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

/**
 * The JIS X 0208 tables of the Japanese coders, built once from the Java EUC-JP charset.
 * unicodeChars holds the char of each two-byte code, indexed lead << 8 | trail, and
 * unicodeToBytes (jisBytes) two bytes per char: the two-byte code, or 0 and the single byte.
 * EUC_JP (mainTable) keeps the EUC-JP bytes; ISO_2022_JP keeps the 7-bit JIS bytes of the same
 * codes. Codes without a char read as the decoder's mark, and chars without a code as '?'.
 */
final class CodePageTables
{
	static final CodePageTables EUC_JP = new CodePageTables(false, '\u30fb');
	static final CodePageTables mainTable = EUC_JP;
	static final CodePageTables ISO_2022_JP = new CodePageTables(true, '?');

	final char[] unicodeChars = new char[0x10000];
	final byte[] unicodeToBytes = new byte[0x20000];
	final byte[] jisBytes = unicodeToBytes;

	private CodePageTables(boolean sevenBit, char missing)
	{
		Charset eucJp = Charset.forName("EUC-JP");
		CharsetDecoder decoder = eucJp.newDecoder();
		for (int lead = 0; lead < 0x100; lead++)
		{
			for (int trail = 0; trail < 0x100; trail++)
			{
				int index = (lead << 8) | trail;
				unicodeChars[index] = missing;
				boolean isCode = sevenBit
						? lead >= 0x21 && lead <= 0x7e && trail >= 0x21 && trail <= 0x7e
						: lead == 0x8e || lead >= 0xa1 && lead <= 0xfe;
				if (!isCode)
					continue;
				int bit = sevenBit ? 0x80 : 0;
				try
				{
					CharBuffer decoded = decoder.reset().decode(ByteBuffer.wrap(new byte[]{(byte)(lead | bit), (byte)(trail | bit)}));
					if (decoded.remaining() == 1)
						unicodeChars[index] = decoded.get();
				}
				catch (CharacterCodingException e)
				{
					// no char for this code: the mark stays
				}
			}
		}
		CharsetEncoder encoder = eucJp.newEncoder();
		for (int c = 0; c < 0x10000; c++)
		{
			unicodeToBytes[c * 2 + 1] = (byte)'?';
			if (Character.isSurrogate((char)c) || !encoder.canEncode((char)c))
				continue;
			try
			{
				ByteBuffer encoded = encoder.reset().encode(CharBuffer.wrap(new char[]{(char)c}));
				int first = encoded.get() & 0xFF;
				if (encoded.remaining() == 0 && (!sevenBit || first < 0x80))
					unicodeToBytes[c * 2 + 1] = (byte)first;
				else if (encoded.remaining() == 1 && (!sevenBit || first >= 0xa1))
				{
					int mask = sevenBit ? 0x7f : 0xff;
					unicodeToBytes[c * 2] = (byte)(first & mask);
					unicodeToBytes[c * 2 + 1] = (byte)(encoded.get() & mask);
				}
			}
			catch (CharacterCodingException e)
			{
				// no code for this char: it is written as '?'
			}
		}
	}
}
