/*
 * Parses the marker syntax of extended QR code text and classifies characters by QR compaction
 * mode. extractFnc1 strips a leading FNC1 marker and hands the shortened text back through a
 * one-element array. unescapeFnc1 then restores literal markers, and splitIntoSegments cuts the
 * rest at backslash mode selectors into merged (mode, text) pairs. isValidForMode, detectMode and
 * isEncodableSymbol share the same tests, consulted in this order: digit, alphanumeric table,
 * single byte, Shift JIS Kanji.
 */
package com.aspose.python.barcode.internal.encoding;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;

public class QrSegmentUtils
{
	public static final String FNC1_MARKER = "<FNC1>";
	public static final String FNC1_SECOND_MARKER = FNC1_MARKER + "(";
	/**
	 * Escaped form of the FNC1 marker, which unescapeFnc1 turns back into literal "<FNC1>" text.
	 */
	public static final String FNC1_ESCAPED = "<\\FNC1>";

	/**
	 * MODE_SPLITTERS and MODE_VALUES are parallel arrays: the selector at index j yields the mode
	 * at index j.
	 */
	protected static final String[] MODE_SPLITTERS = { "\\auto", "\\num", "\\alnum", "\\byte", "\\kanji" };
	protected static final EncodingMode[] MODE_VALUES = { EncodingMode.Auto, EncodingMode.Numeric, EncodingMode.AlphaNumeric, EncodingMode.Bytes, EncodingMode.Kanji };

	/**
	 * An empty value throws rather than returning false. Only a single ASCII letter or a two-char
	 * number from 0 to 99 is accepted, and any other length returns false.
	 */
	protected static boolean isValidFnc1SecondValue(String value)
	{
		if (value.length() < 1)
			throw new BarCodeException("FNC1 in second position value must be at least one symbol.");

		int ret = -1;

		// Adding 100 to a letter gives a non-negative code, so any letter is valid; for example
		// 'A' gives 165.
		if (1 == value.length() && ((value.charAt(0) >= 'a' && value.charAt(0) <= 'z') || (value.charAt(0) >= 'A' && value.charAt(0) <= 'Z')))
		{
			ret = (int)value.charAt(0) + 100;
		}

		// For two chars, "07" parses to 7 and is valid. A failed parse or a result outside 0..99
		// resets ret to -1.
		if (ret < 0 && 2 == value.length())
		{
			int[] outValue = { ret };
			boolean exceptionThrown = !DigitFormat.tryParse(value, outValue); ret = outValue[0];
			if (exceptionThrown)
				ret = -1;

			if (ret < 0 || 99 < ret)
				ret = -1;
		}

		return 0 <= ret;
	}

	/**
	 * text must be a one-element array, and on success text[0] is replaced by the text after the
	 * marker. A null result means no FNC1 marker at position 0.
	 */
	static FlaggedText extractFnc1(String[] text)
	{
		GenericList2<FlaggedText> modeSegments = new GenericList2<FlaggedText>();
		int fnc1Pos1 = text[0].indexOf(FNC1_MARKER);
		int fnc1Pos2 = text[0].indexOf(FNC1_SECOND_MARKER);

		// A marker found only past position 0 falls through to the final null and leaves text[0]
		// unchanged.
		if (fnc1Pos1 < 0 && fnc1Pos2 < 0)
			return null;

		// Fnc1 second position
		if (fnc1Pos2 == 0)
		{
			// The second-position marker is tested before the plain one because "<FNC1>(" also
			// starts with "<FNC1>", which makes both positions 0. For "<FNC1>(12)abc" the value is
			// "12" and text[0] becomes "abc".
			int endMarkerPos = -1;
			for (int currentPos = FNC1_SECOND_MARKER.length(); currentPos < text[0].length(); currentPos++)
				if (')' == text[0].charAt(currentPos))
				{
					endMarkerPos = currentPos;
					break;
				}

			if (endMarkerPos < 0)
				throw new ArgumentException("FNC1 in second position doesn't have closing bracket");

			String value = text[0].substring(FNC1_SECOND_MARKER.length(), endMarkerPos);

			if (!isValidFnc1SecondValue(value))
				throw new IllegalArgumentException(com.aspose.python.barcode.internal.arrays.StringHelper.concatAll(new String[] { "FNC1 in second position ", value, " must have only one symbol or value, which is less 255." }));

			text[0] = text[0].substring(endMarkerPos + 1);
			return new FlaggedText(true, value);
		}

		// Fnc1 first position
		if (fnc1Pos1 == 0)
		{
			// An empty value signals first-position FNC1, and encodeText tells the two kinds apart
			// by it.
			text[0] = text[0].substring(FNC1_MARKER.length());
			return new FlaggedText(true, "");
		}

		return null;
	}

	static String unescapeFnc1(String text)
	{
		// encodeText calls this after extractFnc1, so an escaped "<\FNC1>" ends up as literal text
		// instead of being read as a marker.
		return text.replace(FNC1_ESCAPED, FNC1_MARKER);
	}

	/**
	 * A backslash starts a selector such as \num, which closes the current run and sets the mode
	 * of the next one. A doubled backslash stands for one literal backslash, and text before any
	 * selector gets Auto. For "12\alnumAB\alnumCD" the result is (Auto,"12") followed by one
	 * merged (AlphaNumeric,"ABCD").
	 */
	static GenericList2<Pair<EncodingMode, String>> splitIntoSegments(String text)
	{
		GenericList2<Pair<EncodingMode, String>> segments = new GenericList2<Pair<EncodingMode, String>>();
		EncodingMode modeToApply = EncodingMode.Auto;
		StringBuilder currentChar = new StringBuilder();
		for (int iterator = 0; iterator < text.length();)
		{
			if (text.charAt(iterator) == '\\')
			{
				// A trailing lone backslash has nothing to escape or select, so it is rejected.
				if ((text.length() - 1) == iterator)
					throw new IllegalArgumentException("\\" + " cannot be last element");

				if (text.charAt(iterator + 1) == '\\')
				{
					++iterator;
					currentChar.append(text.charAt(iterator++));
					continue;
				}

				Pair<EncodingMode, Integer> result = QrSegmentUtils.findModeSplitter(text, iterator);
				// Empty runs, such as from a selector at the very start or two selectors in a row,
				// are added here and dropped by the filter below.
				segments.add(new Pair<EncodingMode, String>(modeToApply, currentChar.toString()));
				modeToApply = result.first;
				iterator += result.second;
				currentChar = new StringBuilder();
			}
			else
			{
				currentChar.append(text.charAt(iterator++));
			}
		}

		segments.add(new Pair<EncodingMode, String>(modeToApply, currentChar.toString()));

		// filter the empty segments
		GenericList2<Pair<EncodingMode, String>> newSegments = new GenericList2<Pair<EncodingMode, String>>();

		for (int i = 0; i < segments.size(); i++)
		{
			Pair<EncodingMode, String> current = segments.getAt(i);
			if (com.aspose.python.barcode.internal.arrays.StringHelper.isNullOrEmpty(current.second))
			{
				continue;
			}

			newSegments.add(segments.getAt(i));
		}

		segments = newSegments;

		// combine the neighbouring segments with same modes
		GenericList2<Pair<EncodingMode, String>> workSegments = new GenericList2<Pair<EncodingMode, String>>();
		if (0 < segments.size())
		{
			workSegments.add(segments.getAt(0));
		}
		for (int i = 1; i < segments.size(); i++)
		{
			Pair<EncodingMode, String> previous = workSegments.getAt(workSegments.size() - 1);
			Pair<EncodingMode, String> current = segments.getAt(i);
			// Merging writes into the pair already held by workSegments. These pairs are created
			// in this method, so no caller sees the change.
			if (previous.first.equals(current.first))
			{
				// combine these two segments
				previous.second = com.aspose.python.barcode.internal.arrays.StringHelper.concatAll(new String[] { previous.second, current.second });
			}
			else
			{
				// add this segment to segmentsToProcess
				workSegments.add(segments.getAt(i));
			}
		}

		return workSegments;
	}

	/**
	 * Returns the mode and the selector's length so the caller can skip it. Text after the matched
	 * prefix is data, so "\numbers" reads as Numeric followed by "bers"; any other text after a
	 * backslash throws.
	 */
	protected static Pair<EncodingMode, Integer> findModeSplitter(String text, int iterator)
	{
		String sub = text.substring(iterator);
		for (int j = 0; j < MODE_SPLITTERS.length; ++j)
		{
			if (sub.startsWith(MODE_SPLITTERS[j]))
				return new Pair<EncodingMode, Integer>(MODE_VALUES[j], MODE_SPLITTERS[j].length());
		}

		// if splitter is not found then throw argument exception
		throw new IllegalArgumentException(com.aspose.python.barcode.internal.arrays.StringHelper.concatAll(new String[] { "Unknown splitter: ", sub }));
	}

	/**
	 * Auto accepts every char, and empty text is valid for any mode. For AlphaNumeric, a char
	 * beyond QrMaskPattern.ALPHANUMERIC_VALUES or with a negative entry there is rejected.
	 */
	public static boolean isValidForMode(String text, EncodingMode encodeMode)
	{
		for (int i = 0; i < text.length(); i++)
		{
			char symbol = text.charAt(i);
			switch (encodeMode)
			{
				case Numeric:
				{
					// 0-9 digits
					if (!BarcodeValidator.isNumeric(symbol))
						return false;
					break;
				}
				case AlphaNumeric:
				{
					// alphaNumericValue values
					if ((int)symbol >= QrMaskPattern.ALPHANUMERIC_VALUES.length)
						return false;
					if (QrMaskPattern.ALPHANUMERIC_VALUES[symbol] < 0)
						return false;
					break;
				}
				case Bytes:
				{
					// 1 byte char ext ASCII
					if (255 < (int)symbol)
						return false;
					break;
				}
				case Kanji:
				{
					// shift jis set
					if (!ShiftJisEncoder.isKanjiChar(symbol))
						return false;
					break;
				}
				default:
					break;
			}
		}
		return true;
	}

	/**
	 * Tests run from the most compact mode down: digits, then alphanumeric table entries, then any
	 * char up to 255. The Kanji test therefore only sees chars above 255, and those failing it
	 * still fall back to Bytes.
	 */
	public static EncodingMode detectMode(char symbol)
	{
		// 0-9 digits
		if (BarcodeValidator.isNumeric(symbol))
			return EncodingMode.Numeric;

		// alphaNumericValue values
		if ((int)symbol < QrMaskPattern.ALPHANUMERIC_VALUES.length && 0 <= QrMaskPattern.ALPHANUMERIC_VALUES[symbol])
			return EncodingMode.AlphaNumeric;

		// 1 byte char ext ASCII
		if ((int)symbol <= 255)
			return EncodingMode.Bytes;

		// shift jis set
		if (ShiftJisEncoder.isKanjiChar(symbol))
			return EncodingMode.Kanji;

		return EncodingMode.Bytes;
	}

	/**
	 * Expects one symbol as produced by QrSegmenter.splitSymbols. A surrogate pair has length 2
	 * and so is never encodable here, and chars above 255 pass only as Shift JIS Kanji.
	 */
	public static boolean isEncodableSymbol(String symbols)
	{
		if (symbols.length() != 1)
			return false;

		char symbol = symbols.charAt(0);
		// 0-9 digits
		if (BarcodeValidator.isNumeric(symbol))
			return true;

		// alphaNumericValue values
		if ((int)symbol < QrMaskPattern.ALPHANUMERIC_VALUES.length && 0 <= QrMaskPattern.ALPHANUMERIC_VALUES[symbol])
			return true;

		// 1 byte char ext ASCII
		if ((int)symbol <= 255)
			return true;

		// shift jis set
		if (ShiftJisEncoder.isKanjiChar(symbol))
			return true;

		return false;
	}
}
