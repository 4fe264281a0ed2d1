/*
 * Checks code-page lookup by number and by name, conversion in each resulting charset, replacement
 * and exception fallbacks, refusal of unknown pages and names, and UTF-7 round trips.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The code pages that ECI, Kanji and GB18030 text is encoded with: each code page of the table
 * converts in its own charset, unconvertible text goes through the fallbacks, and unknown code
 * pages and names are refused.
 */
class EncodingTest
{
	/**
	 * Narrows each int to a byte, so expected arrays can be written as 0xE9 without casts.
	 */
	private static byte[] bytes(int... values)
	{
		byte[] b = new byte[values.length];
		for (int i = 0; i < values.length; i++)
			b[i] = (byte) values[i];
		return b;
	}

	@Test
	void codePagesEncodeInTheirOwnCharset()
	{
		Encoding windows1252 = Encoding.getEncoding(1252);
		assertEquals(1252, windows1252.getCodePage());
		assertArrayEquals(bytes(0xE9, 0x80), windows1252.getBytes("\u00E9\u20AC"));
		assertArrayEquals(bytes(0x8A, 0xBF), Encoding.getEncoding("shift_jis").getBytes("\u6F22"));
		assertEquals("\u6F22", Encoding.getEncoding(932).getString(bytes(0x8A, 0xBF)));
		assertArrayEquals(bytes(0xBA, 0xBA), Encoding.getEncoding("gb18030").getBytes("\u6C49"));
		assertArrayEquals(bytes(0xFF), Encoding.getEncoding("Latin1").getBytes("\u00FF"));
		assertArrayEquals(bytes(0xC3, 0xA9), Encoding.getEncoding(65001).getBytes("\u00E9"));
		assertArrayEquals(bytes(0xEF, 0xBB, 0xBF), Encoding.getUTF8().getPreamble());
	}

	@Test
	void fallbacksReplaceOrThrow()
	{
		// ASCII turns the unencodable é into '?' when encoding, and the byte 0xE9 into '?' when
		// decoding. UTF-8 decodes the invalid byte 0xFF as U+FFFD instead.
		assertArrayEquals(bytes('A', '?'), Encoding.getASCII().getBytes("A\u00E9"));
		assertEquals("A?", Encoding.getASCII().getString(bytes('A', 0xE9)));
		assertEquals("A\uFFFD", Encoding.getUTF8().getString(bytes('A', 0xFF)));
		// Built with exception fallbacks on both sides, so an unmappable character throws instead
		// of becoming '?'.
		Encoding strict = Encoding.getEncoding(20127, EncoderFallback.getExceptionFallback(), Fallback.getExceptionFallback());
		assertThrows(EncoderFallbackException.class, () -> strict.getBytes("\u00E9"));
		// The shared instances stay read-only; the strict one is a copy.
		assertThrows(RuntimeException.class, () -> Encoding.getASCII().setEncoderFallback(EncoderFallback.getExceptionFallback()));
	}

	@Test
	void unknownCodePagesAndNamesAreRefused()
	{
		assertThrows(NotSupportedException.class, () -> Encoding.getEncoding(12345));
		assertThrows(ArgumentException.class, () -> Encoding.getEncoding(42));
		assertThrows(ArgumentException.class, () -> Encoding.getEncoding("no-such-charset"));
	}

	@Test
	void utf7RoundTrip()
	{
		Encoding utf7 = Encoding.getUTF7();
		byte[] encoded = utf7.getBytes("A+\u263A-");
		// '+' is written as "+-", U+263A as "+Jjo-" (the base64 of bytes 0x26 0x3A), then the
		// literal '-' follows.
		assertEquals("A+-+Jjo--", new String(encoded, java.nio.charset.StandardCharsets.US_ASCII));
		assertEquals("A+\u263A-", utf7.getString(encoded));
	}
}
