/*
 * Converts the keywords "once" and "always" to and from SpeakHeaderValue constants. format uses
 * the value's index, and tryParse uses the normalized text's table position, which is written into
 * result[0] as a constant. Both follow one numbering.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.SpeakHeaderValue;

class SpeakHeaderConverter extends EnumConverter<SpeakHeaderValue>
{
	private static final KeywordTable keywords = new KeywordTable("once", "always");

	@Override
	public String format(SpeakHeaderValue value)
	{
		// Index 0 is "once" and 1 is "always", the same order as the table.
		switch (value.index())
		{
			case 0:
				return "once";
			case 1:
				return "always";
		}

		// Any index other than 0 or 1 throws, as only two keywords exist.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, SpeakHeaderValue[] result)
	{
		// For example, "always" is at position 1 and gives ALWAYS. Any other position returns
		// false.
		switch (keywords.indexOf(StringHelper.normalize(text)))
		{
			case 0:
				result[0] = SpeakHeaderValue.ONCE;
				return true;

			case 1:
				result[0] = SpeakHeaderValue.ALWAYS;
				return true;

		}

		return false;

	}

}
