/*
 * Converts the keywords "digits" and "continuous" to and from SpeakNumeralValue constants. format
 * reads the value's index, and tryParse maps the normalized text's table position to a constant
 * stored in result[0]. The two numberings are reversed relative to each other.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.SpeakNumeralValue;

class SpeakNumeralConverter extends EnumConverter<SpeakNumeralValue>
{
	// Keyword order differs from the value order.
	private static final KeywordTable keywords = new KeywordTable("continuous", "digits");

	@Override
	public String format(SpeakNumeralValue value)
	{
		// Index 0 formats as "digits", yet "digits" is at table position 1, so a case added here
		// is not the matching tryParse case.
		switch (value.index())
		{
			case 0:
				return "digits";
			case 1:
				return "continuous";
		}

		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, SpeakNumeralValue[] result)
	{
		// For example, "continuous" is at position 0 and gives CONTINUOUS. Unmatched text returns
		// false without writing.
		switch (keywords.indexOf(StringHelper.normalize(text)))
		{
			case 0:
				result[0] = SpeakNumeralValue.CONTINUOUS;
				return true;

			case 1:
				result[0] = SpeakNumeralValue.DIGITS;
				return true;

		}

		return false;

	}

}
