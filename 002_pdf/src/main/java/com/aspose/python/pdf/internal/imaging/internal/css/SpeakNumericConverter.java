/*
 * Converts the keywords "none", "normal" and "spell-out" to and from SpeakNumericValue constants.
 * format maps indexes 0 to 2 to text. tryParse normalizes the input, finds its table position and
 * writes the matching constant into result[0]. Table order and index order are the same.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.SpeakNumericValue;

class SpeakNumericConverter extends EnumConverter<SpeakNumericValue>
{
	private static final KeywordTable keywords = new KeywordTable("none", "normal", "spell-out");

	@Override
	public String format(SpeakNumericValue value)
	{
		// Index 2 gives "spell-out", matching that keyword's position in the table.
		switch (value.index())
		{
			case 0:
				return "none";
			case 1:
				return "normal";
			case 2:
				return "spell-out";
		}

		// Any index outside 0 to 2 has no keyword and is rejected here.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, SpeakNumericValue[] result)
	{
		// For example, "normal" is at position 1 and gives NORMAL. A miss leaves result[0]
		// untouched and returns false.
		switch (keywords.indexOf(StringHelper.normalize(text)))
		{
			case 0:
				result[0] = SpeakNumericValue.NONE;
				return true;

			case 1:
				result[0] = SpeakNumericValue.NORMAL;
				return true;

			case 2:
				result[0] = SpeakNumericValue.SPELL_OUT;
				return true;

		}

		return false;

	}

}
