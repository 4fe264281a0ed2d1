/*
 * Converts PlayDuring.PatternRepeat values to the keywords mix and repeat and back. format
 * switches on the numeric value, and tryParse on the normalized text's index in the two-entry
 * keyword table.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.properties.PlayDuring.PatternRepeat;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class PatternRepeatConverter extends EnumConverter<PatternRepeat>
{
	private static final KeywordTable keywords = new KeywordTable("mix", "repeat");

	@Override
	public String format(PatternRepeat value)
	{
		switch (value.getValue())
		{
			case 0:
				return "mix";

			case 1:
				return "repeat";
		}

		// Only 0 and 1 are accepted; anything else throws.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, PatternRepeat[] result)
	{
		switch (keywords.indexOf(StringHelper.normalize(text))) {
			case 0:
				result[0] = PatternRepeat.MIX;
				return true;
			case 1:
				result[0] = PatternRepeat.REPEAT;
				return true;
			// Unrecognized text returns false with result[0] left as it was.
			default:
				return false;
		}
	}
}
