/*
 * Turns raw bytes into text with a chosen code page, then expands U+ and M+ escape sequences
 * inside that text. The decode overloads and getEncoding share one rule for picking the code page
 * and go through CodePageLookup.getWindowsCodePage, which throws ExportException for identifiers
 * it does not know. decodeEscapes runs a U+ pass, then an M+ pass, and repeats while any pass
 * produced a character.
 */
package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.TypeNameHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.EncodingFallback;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.ReplacementFallback;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

public final class UnicodeEscapeDecoder
{
	/**
	 * Same as the full overload with 0 (DEFAULT) as the backup, so the backup step falls through
	 * to selectedCodePage.
	 */
	public static String decode(byte[] contents, int selectedCodePage, int explicitCodePage, int enforcedCodePage, boolean ignoreInvalidEscapeSequences)
	{
		return decode(contents, selectedCodePage, 0, explicitCodePage, enforcedCodePage, ignoreInvalidEscapeSequences);
	}

	public static String decode(byte[] contents, int selectedCodePage, int selectedBackupCodePage, int explicitCodePage, int enforcedCodePage, boolean ignoreInvalidEscapeSequences)
	{
		// Precedence is explicit, then backup, then selected, with DEFAULT meaning unset: explicit
		// DEFAULT, backup DEFAULT and selected GREEK decodes with 1253. If all three are DEFAULT,
		// DEFAULT itself is used, which maps to 20127.
		int usedCodePage = explicitCodePage;
		if (usedCodePage == CodePage2.DEFAULT)
			usedCodePage = selectedBackupCodePage;

		if (usedCodePage == CodePage2.DEFAULT)
			usedCodePage = selectedCodePage;

		// Both fallbacks are given U+FFFD as their replacement string; enforcedCodePage plays no
		// part here and only steers M+ escapes.
		CodePageEncoding enc = CodePageEncoding.getEncoding(CodePageLookup.getWindowsCodePage(usedCodePage), new ReplacementFallback("\uFFFD"), new EncodingFallback("\uFFFD"));
		String s =  enc.getString(contents);
		return decodeEscapes(s, enforcedCodePage, ignoreInvalidEscapeSequences);
	}

	/**
	 * Applies the same precedence and fallbacks as decode but returns the encoding instead of a
	 * decoded string.
	 */
	public static CodePageEncoding getEncoding(int selectedCodePage, int selectedBackupCodePage, int explicitCodePage, int enforcedCodePage)
	{
		int usedCodePage = explicitCodePage;
		if (usedCodePage == CodePage2.DEFAULT)
			usedCodePage = selectedBackupCodePage;

		if (usedCodePage == CodePage2.DEFAULT)
			usedCodePage = selectedCodePage;

		CodePageEncoding enc = CodePageEncoding.getEncoding(CodePageLookup.getWindowsCodePage(usedCodePage), new ReplacementFallback("\uFFFD"), new EncodingFallback("\uFFFD"));
		return enc;
	}

	public static String decodeEscapes(String input, int enforcedCodePage, boolean ignoreInvalidEscapeSequences)
	{
		// Escape sequences: an optional escaping backslash, then either "U+" followed by
		// 4 hexadecimal digits of a Unicode character, or "M+" followed by a code page digit (1-5)
		// and 4 hexadecimal digits of a multibyte character in that code page.
		// A sequence without the escaping backslash is decoded only if ignoreInvalidEscapeSequences is set.
		boolean decodedAnySymbols = false;
		{
			int start2 = 0;
			int i = 0;
			TextBuilder2 builder = new TextBuilder2();
			int pos;

			do
			{
				pos = StringHelper.indexOf(input, "U+", i, (short) 5);
				if (pos >= 0 && ((pos > 0 && (input).charAt(pos - 1) == '\\') || ignoreInvalidEscapeSequences))
				{
					int posShift = 0;
					if (pos > 0 && (input).charAt(pos - 1) == '\\')
					{
						posShift = 1;
						pos--; // move position to the escaping "\"
					}

					// Too short for a full sequence, so the rest is copied unchanged: "ab\U+12"
					// has its backslash at 2 and needs length 9, but is only 7 long.
					if (input.length() < pos + 6 + posShift)
					{
						builder.append(StringHelper.substring(input, start2));
						break;
					}

					// append the text
					builder.append(StringHelper.substring(input, start2, pos - start2));

					String text = StringHelper.substring(input, pos + 2 + posShift, 4);

					int[] val = {0};
					boolean ok = TypeNameHelper.tryParseInt(text, 515, Culture.invariant(), val);

					if (ok)
					{
						// The parsed value becomes one char and the copy point skips the whole
						// sequence, 6 characters or 7 with the backslash.
						builder.append(CharHelper.toString((char)val[0]));
						decodedAnySymbols = true;
						start2 = pos + 6 + posShift;
					}
					else
					{
						// On a parse failure the raw sequence is kept by copying from pos later,
						// while i still moves past "U+" so the same match is not found again.
						start2 = pos;
					}

					i = pos + 2 + posShift;
				}
				else
				{
					builder.append(StringHelper.substring(input, start2));
					break;
				}
			}
			while (pos >= 0);
			input = builder.toString();
		}

		{
			int i = 0;
			int start = 0;
			TextBuilder2 builder = new TextBuilder2();
			int pos;

			do
			{
				pos = StringHelper.indexOf(input, "M+", i, (short) 5);
				// Same structure as the U+ pass, but each sequence is one character longer: a code
				// page digit sits between "M+" and the four digits, 7 characters or 8 with the
				// backslash.
				if (pos >= 0 && ((pos > 0 && (input).charAt(pos - 1) == '\\') || ignoreInvalidEscapeSequences))
				{
					int posShift = 0;
					if (pos > 0 && (input).charAt(pos - 1) == '\\')
					{
						posShift = 1;
						pos--; // move position to the escaping "\"
					}

					if (input.length() < pos + 7 + posShift)
					{
						builder.append(StringHelper.substring(input, start));
						break;
					}

					// append the text
					builder.append(StringHelper.substring(input, start, pos - start));

					String codePageText = StringHelper.substring(input, pos + 2 + posShift, 1);

					boolean decoded = false;
					int[] codePage2 = {0};
					boolean ok = TypeNameHelper.tryParseInt(codePageText, codePage2);
					// Only the digits 1 to 5 select a code page; any other character leaves the
					// sequence as text.
					int codePage = (int)(codePage2[0] & 0xFFFF);
					if (ok && (codePage >= 0x1 && codePage <= 0x5))
					{
						int shiftJisCp;
						// A non-DEFAULT enforcedCodePage overrides the digit in the escape; either
						// way MifCodePageMapper must yield a CodePage2 identifier, since
						// getWindowsCodePage throws otherwise.
						if (enforcedCodePage == CodePage2.DEFAULT)
							shiftJisCp = MifCodePageMapper.toCodePage(codePageText);
						else
							shiftJisCp = MifCodePageMapper.normalizeCodePage(enforcedCodePage);
						String text = StringHelper.substring(input, pos + 3 + posShift, 4);

						int[] val = {0};
						ok = TypeNameHelper.tryParseInt(text, 515, Culture.invariant(), val);
						if (ok)
						{
							// The first two bytes from ByteConverter.getBytes are placed in
							// swapped order to form the two-byte character handed to the encoding.
							byte[] bytes = ByteConverter.getBytes((int)val[0]);
							byte[] bytesReversed = new byte[2];
							for (int j = 0; j < 2; j++)
							{
								bytesReversed[j] = bytes[1 - j];
							}
							CodePageEncoding encoding = CodePageEncoding.getEncoding(CodePageLookup.getWindowsCodePage(shiftJisCp));
							String decodedText = encoding.getString(bytesReversed);
							builder.append(decodedText);

							decodedAnySymbols = true;
							decoded = true;
						}
					}

					if (!decoded)
					{
						start = pos;
					}
					else
					{
						start = pos + 7 + posShift;
					}

					i = pos + 2 + posShift;
				}
				else
				{
					builder.append(StringHelper.substring(input, start));
					break;
				}
			}
			while (pos >= 0);

			input = builder.toString();
		}

		// Decoded output can itself form a new escape, so the whole text is rescanned; recursion
		// stops after a pass in which neither loop decoded anything.
		if (decodedAnySymbols) // continue decoding if more escape sequences exist
		{
			input = decodeEscapes(input, enforcedCodePage, ignoreInvalidEscapeSequences);
		}
		return input;
	}

	private UnicodeEscapeDecoder() {
	}
}
