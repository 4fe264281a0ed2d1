/*
 * Splits text into segments that each carry an ECI encoding number, and encodes text under such a
 * number. splitByEci breaks the text into symbols and asks chooseEncoding about each one, starting
 * a new segment whenever the choice changes. chooseEncoding probes both encodings through
 * canEncode and encodeToBytes, and when both work it looks ahead with needsEciSwitch.
 * splitByEciMarkers instead reads explicit markers of backslashes plus six digits from the text.
 * getEncodingForEci maps ids to Encoding objects with exception fallbacks, so an unencodable
 * symbol shows up as a null byte list.
 */
package com.aspose.python.barcode.internal.encoding2;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.charsets.Latin10Encoding;
import com.aspose.python.barcode.internal.charsets.Latin6Encoding;
import com.aspose.python.barcode.internal.charsets.Latin8Encoding;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.regex.Match;
import com.aspose.python.barcode.internal.regex.MatchList;
import com.aspose.python.barcode.internal.regex.Regex;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.ms.System.Text.EncoderFallback;
import com.aspose.python.barcode.internal.ms.System.Text.EncoderFallbackException;
import com.aspose.python.barcode.internal.ms.System.Text.Fallback;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class EciEncoder
{
	/**
	 * A run of text paired with the ECI number it is to be encoded with.
	 */
	public static class Segment
	{
		public int encoding = 0;
		public String text = "";

		public Segment(int encoding, String text)
		{
			this.encoding = encoding;
			this.text = text;
		}
	}

	/**
	 * Symbols are appended to the current run, which is closed only when the encoding changes and
	 * the run is non-empty, so no empty segment appears mid-list. The final run is always added,
	 * so empty text yields one segment with baseEncoding and "". An eciEncoding of 0 means only
	 * baseEncoding is tried, and any symbol it cannot encode throws InvalidCodeException.
	 */
	public static List<Segment> splitByEci(String text, int baseEncoding, int eciEncoding)
	{
		List<Segment> result = new ArrayList<Segment>();

		List<String> symbols = splitCharacters(text);
		int curEncoding = baseEncoding;
		MutableText curText = new MutableText();
		for (int i = 0; i < symbols.size(); i++)
		{
			int enc = chooseEncoding(symbols, i, baseEncoding, curEncoding, eciEncoding);
			if (curEncoding != enc)
			{
				if (curText.getLength() != 0)
				{
					result.add(new Segment(curEncoding, curText.toString()));
				}
				curEncoding = enc;
				curText = new MutableText();
			}
			curText.append(symbols.get(i));
		}

		result.add(new Segment(curEncoding, curText.toString()));

		return result;
	}

	public static List<Segment> splitByEciMarkers(String text, int baseEncoding)
	{
		List<Segment> result = new ArrayList<Segment>();

		// Matches one or more backslashes followed by exactly six digits.
		String pattern = "\\\\+\\d{6}";

        MatchList matches = Regex.matches(text, pattern);
		int curPos = 0;
		int curEncoding = baseEncoding;
		for (Match m : matches)
		{
            String val = m.getValue();
			// Ends as the index of the last leading backslash, which is the backslash count minus
			// one.
			int pre_slashes = 0;
			for (int i = 0; i < val.length(); i++) {
				if (val.charAt(i) == '\\') {
					pre_slashes = i;
				} else {
					break;
				}
			}
			// Only an odd number of backslashes makes a marker, and an even count is left in the
			// text as is. With an odd count, any backslash pairs before the last backslash stay in
			// the preceding segment, and only the final backslash and the digits are cut out.
			// Example: base 3 and text "ab\000026cd" yield (3, "ab") and (26, "cd").
			if ((pre_slashes + 1) % 2 == 1) {
				String cur = StringHelper.substringRange(text, curPos, m.getIndex() + pre_slashes - curPos);
				result.add(new Segment(curEncoding, cur));

				// Text after the marker goes into the next segment, which uses the parsed
				// encoding.
				curPos = m.getIndex() + val.length();

				// The six digits that follow the last backslash.
				String encodingString = StringHelper.substringRange(val, pre_slashes + 1, 6);
				int curInt = ObjectConverter.toInt32(encodingString);
				int encoding = 0;
				try
				{
					encoding = curInt;
				}
				catch (RuntimeException ex)
				{
					throw new InvalidCodeException(
							StringHelper.format("Unknown ECI encoding at position {0}.", new Object[]{NumberUtil.box(pre_slashes + 1)}));
				}

				curEncoding = encoding;
			}
		}
		// The tail after the last marker, or the whole text when there is none, keeps the last
		// encoding.
		result.add(new Segment(curEncoding, StringHelper.substringRange(text,curPos, text.length() - curPos)));

		// Drops empty segments, such as those left by a marker at the very start, at the end or
		// right after another marker, so empty text returns an empty list. The index advances only
		// when nothing was removed.
		for (int i = 0; i < result.size();) {
            if ("".equals(result.get(i).text))
            {
                result.remove(i);
            }
            else
            {
                i++;
            }
		}

		return result;
	}

	/**
	 * Returns null when the text is not representable: the exception fallbacks surface that as
	 * EncoderFallbackException, which is mapped to null. An unknown encodingId is not caught here
	 * and escapes as ArgumentException.
	 */
	public static List<Byte> encodeToBytes(int encodingId, String text)
	{
        try
        {
            Encoding e = getEncodingForEci(encodingId, EncoderFallback.getExceptionFallback(), Fallback.getExceptionFallback());
            byte[] bytes = e.getBytes(text);
            return IntStream.range(0, bytes.length)
                    .mapToObj(i -> bytes[i]).collect(Collectors.toList());
        }
        catch (EncoderFallbackException ex)
        {
            return null;
        }
	}

	/**
	 * Builds the full byte list and checks only whether it is null.
	 */
	public static boolean canEncode(int enc, String ch)
	{
		return encodeToBytes(enc, ch) != null;
	}

	/**
	 * Returns the encoded bytes as a string with one char per byte, each holding the byte's
	 * unsigned value 0 to 255, or null when the text cannot be encoded.
	 */
	public static String transcode(int encoding, String text)
	{
		List<Byte> bytes = encodeToBytes(encoding, text);
		if (bytes == null)
		{
			return null;
		}

		return bytesToString(bytes);
	}

	/**
	 * Maps an ECI number to an Encoding, using the bundled Latin6, Latin8 and Latin10 classes for
	 * 12, 16 and 18. Both 170 and 899 get the same code page as 27. Numbers without a case, for
	 * example 14 or 19, throw ArgumentException.
	 */
	private static Encoding getEncodingForEci(int encodingId, EncoderFallback encoderFallback, Fallback decoderFallback)
	{
		switch (encodingId)
		{
		case 3: /* ISO_8859_1 ISO_8859-1:1987 = 28591 */
			return Encoding.getEncoding(28591, encoderFallback, decoderFallback);
		case 4: /* ISO_8859_2 ISO_8859-2:1987 = 28592 */
			return Encoding.getEncoding(28592, encoderFallback, decoderFallback);
		case 5: /* ISO_8859_3 ISO_8859-3:1988 = 28593 */
			return Encoding.getEncoding(28593, encoderFallback, decoderFallback);
		case 6: /* ISO_8859_4 ISO_8859-4:1988 = 28594 */
			return Encoding.getEncoding(28594, encoderFallback, decoderFallback);
		case 7: /* ISO_8859_5 ISO_8859-5:1988 = 28595 */
			return Encoding.getEncoding(28595, encoderFallback, decoderFallback);
		case 8: /* ISO_8859_6 ISO_8859-6:1987 = 28596 */
			return Encoding.getEncoding(28596, encoderFallback, decoderFallback);
		case 9: /* ISO_8859_7 ISO_8859-7:1987 = 28597 */
			return Encoding.getEncoding(28597, encoderFallback, decoderFallback);
		case 10: /* ISO_8859_8 ISO_8859-8:1988 = 28598 */
			return Encoding.getEncoding(28598, encoderFallback, decoderFallback);
		case 11: /* ISO_8859_9 ISO_8859-9:1989 = 28599 */
			return Encoding.getEncoding(28599, encoderFallback, decoderFallback);
		case 12: /* ISO_8859_10 ISO-8859-10 = Latin6=28600 */
                return new Latin6Encoding(
                        encoderFallback, decoderFallback);

        case 13: /* ISO_8859_11 windows-874 = 874 */
			return Encoding.getEncoding(874, encoderFallback, decoderFallback);
		case 15: /* ISO_8859_13 ISO-8859-13 = Latin7=28603 */
			return Encoding.getEncoding(28603, encoderFallback, decoderFallback);
		case 16: /* ISO_8859_14 ISO-8859-14 = Latin8=28604 */
                return new Latin8Encoding(
                        encoderFallback, decoderFallback);

        case 17: /* ISO_8859_15 ISO-8859-15 = Latin9=28605 */
			return Encoding.getEncoding(28605, encoderFallback, decoderFallback);
		case 18: /* ISO_8859_16 ISO-8859-16=Latin10 = 28606 */
                return new Latin10Encoding(
                        encoderFallback, decoderFallback);

        case 20: /* Shift_JIS shift_jis = 932 */
			return Encoding.getEncoding(932, encoderFallback, decoderFallback);
		case 21: /* ECI-21 windows-1250 Eastern European */
			return Encoding.getEncoding(1250, encoderFallback, decoderFallback);
		case 22: /* ECI-22 windows-1251 win=ANSI Russia =Cyrillic = 1251 */
			return Encoding.getEncoding(1251, encoderFallback, decoderFallback);
		case 23: /* ECI-23 windows-1252 win=ANSI Latin 1 Windows Latin1= 1252 */
			return Encoding.getEncoding(1252, encoderFallback, decoderFallback);
		case 24: /* ECI-24 windows-1256 win=ANSI Arabic =1256 */
			return Encoding.getEncoding(1256, encoderFallback, decoderFallback);
		case 25: /* UTF-16BE */
			return Encoding.getEncoding(1201, encoderFallback, decoderFallback);
		case 26: /* UTF-8 */
			return Encoding.getEncoding(65001, encoderFallback, decoderFallback);
		case 27: /* US_ASCII */
			return Encoding.getEncoding(20127, encoderFallback, decoderFallback);
		case 28: /* Big5 */
			return Encoding.getEncoding(950, encoderFallback, decoderFallback);
		case 29: /* GB2312 = 20936 */
			return Encoding.getEncoding(20936, encoderFallback, decoderFallback);
		case 30: /* EUC_KR euc-kr=949 */
			return Encoding.getEncoding(949, encoderFallback, decoderFallback);
		case 31: /* GBK ansi=936 */
			return Encoding.getEncoding(936, encoderFallback, decoderFallback);
		case 32: /* GB18030 = 54936 */
			return Encoding.getEncoding(54936, encoderFallback, decoderFallback);
		case 33: /* ISO-10646-UCS-2 =1200 */
			return Encoding.getEncoding(1200, encoderFallback, decoderFallback);
		case 34: /* UTF-32BE = 12001 */
			return Encoding.getEncoding(12001, encoderFallback, decoderFallback);
		case 35: /* UTF-32LE = 12000 */
			return Encoding.getEncoding(12000, encoderFallback, decoderFallback);
		case 170: /* US_ASCII */
			return Encoding.getEncoding(20127, encoderFallback, decoderFallback);
		case 899: /* BINARY, raw binary compaction mode, US_ASCII */
			return Encoding.getEncoding(20127, encoderFallback, decoderFallback);
		default:
			throw new ArgumentException("Unknown ECI encoding: " + encodingId);
		}
	}

	private static String bytesToString(List<Byte> bytes)
	{
		MutableText result = new MutableText();
		for (int i = 0; i < bytes.size(); i++)
		{
			// Masking with 0xFF turns negative bytes into 128 to 255 instead of sign-extended
			// chars.
			result.append((char) (bytes.get(i) & 0xFF));
		}
		return result.toString();
	}

	/**
	 * Keeps a high surrogate and the char after it together, so a supplementary character is
	 * tested for encodability as one symbol.
	 */
	private static List<String> splitCharacters(String text)
	{
		List<String> symbols;
		try
		{
			symbols = new ArrayList<String>();
			for (int i = 0; i < text.length(); i++)
			{
				if (CharHelper.isHighSurrogate(text.charAt(i)))
				{
					symbols.add(StringHelper.substringRange(text, i, 2));
					// Skips the low half of the pair just taken.
					i += 1;
				}
				else
				{
					symbols.add(StringHelper.substringRange(text, i, 1));
				}
			}
		}
		catch (RuntimeException ex)
		{
			// If the pair split throws a RuntimeException, the whole text is re-split into single
			// chars, so surrogate halves become separate symbols.
			symbols = new ArrayList<String>();
			for (int i = 0; i < text.length(); i++)
			{
				symbols.add(CharHelper.charToString(text.charAt(i)));
			}
		}

		return symbols;
	}

	/**
	 * A symbol that only one encoding can represent forces that encoding, and a symbol that
	 * neither can represent throws. When both can, a run in baseEncoding is kept. A run in
	 * eciEncoding returns to baseEncoding only when needsEciSwitch says so, and otherwise stays.
	 */
	private static int chooseEncoding(List<String> symbols, int curSymbol, int baseEncoding, int curEncoding,
			int eciEncoding)
	{
		String sym = symbols.get(curSymbol);

		boolean baseCanEncode = canEncode(baseEncoding, sym);
		boolean eciCanEncode = eciEncoding == 0 ? false : canEncode(eciEncoding, sym);

		if (!baseCanEncode && !eciCanEncode)
		{
			throw new InvalidCodeException(StringHelper.format("Symbol '{0}' cannot be encoded with selected {1} ECI encoding.", new Object[]{sym, eciEncoding}));
		}

		if (!baseCanEncode && eciCanEncode)
		{
			return eciEncoding;
		}

		if (baseCanEncode && !eciCanEncode)
		{
			return baseEncoding;
		}

		if (curEncoding == baseEncoding)
		{
			return baseEncoding;
		}

		if (needsEciSwitch(symbols, curSymbol, baseEncoding, eciEncoding))
		{
			return baseEncoding;
		}

		return curEncoding;
	}

	/**
	 * Scans forward to decide whether leaving the ECI run pays off. A symbol baseEncoding cannot
	 * represent means the ECI is still needed, so the answer is false. A symbol the ECI cannot
	 * represent, or no ECI at all, gives true. Otherwise each symbol adds its ECI byte count minus
	 * one, and reaching 4 gives true. Example: four following two-byte symbols reach 4 on the
	 * fourth and switch, while two such symbols end at 2 and return false.
	 */
	private static boolean needsEciSwitch(List<String> symbols, int startSymbol, int baseEncoding, int eciEncoding)
	{
		int totalCost = 0;
		for (int i = startSymbol; i < symbols.size(); i++)
		{
			String sym = symbols.get(i);
			if (!canEncode(baseEncoding, sym))
			{
				return false;
			}

			List<Byte> encoded = eciEncoding == 0 ? null : encodeToBytes(eciEncoding, sym);
			if (encoded == null)
			{
				return true;
			}
			totalCost += encoded.size() - 1;
			if (totalCost >= 4)
			{
				return true;
			}
		}
		return false;
	}

}
