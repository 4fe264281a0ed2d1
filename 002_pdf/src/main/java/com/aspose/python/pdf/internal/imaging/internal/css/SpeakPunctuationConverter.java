/*
 * Converts speak-punctuation keywords to and from SpeakPunctuationValue constants. format chooses
 * text by the value's index, 0 to 4. tryParse normalizes the input, finds its position in the
 * shared static table and stores the constant for that position in result[0]. The table, format
 * and tryParse all use one order, so a new keyword needs the same position in each.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.SpeakPunctuationValue;

class SpeakPunctuationConverter extends EnumConverter<SpeakPunctuationValue>
{
	/**
	 * Five keywords at positions 0 to 4, from "normal" to "no-punctuation", matching the format
	 * cases.
	 */
	private static final KeywordTable keywords = new KeywordTable("normal", "spell-out", "digits", "literal-punctuation", "no-punctuation");

	@Override
	public String format(SpeakPunctuationValue value)
	{
		switch (value.index())
		{
			case 0:
				return "normal";
			case 1:
				return "spell-out";
			case 2:
				return "digits";
			case 3:
				return "literal-punctuation";
			case 4:
				return "no-punctuation";
		}

		// Indexes outside 0 to 4 end here with an exception rather than text.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, SpeakPunctuationValue[] result)
	{
		// For example, "literal-punctuation" is at position 3 and gives LITERAL_PUNCTUATION.
		switch (keywords.indexOf(StringHelper.normalize(text)))
		{
			case 0:
				result[0] = SpeakPunctuationValue.NORMAL;
				return true;

			case 1:
				result[0] = SpeakPunctuationValue.SPELL_OUT;
				return true;

			case 2:
				result[0] = SpeakPunctuationValue.DIGITS;
				return true;

			case 3:
				result[0] = SpeakPunctuationValue.LITERAL_PUNCTUATION;
				return true;

			case 4:
				result[0] = SpeakPunctuationValue.NO_PUNCTUATION;
				return true;

		}

		// Only reached when no table position 0 to 4 matched, so result[0] is not written.
		return false;

	}

}
