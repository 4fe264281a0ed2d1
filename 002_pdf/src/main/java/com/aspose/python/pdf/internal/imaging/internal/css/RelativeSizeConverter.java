/*
 * Converts the relative font-size keywords "smaller" and "larger" to and from RelativeSizeValue
 * constants. format reads the value's index, and tryParse maps the normalized text's table
 * position to a constant that it stores in result[0].
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.RelativeSizeValue;

class RelativeSizeConverter extends EnumConverter<RelativeSizeValue>
{
	// Keyword order differs from the value order.
	private static final KeywordTable keywords = new KeywordTable("smaller", "larger");

	@Override
	public String format(RelativeSizeValue value)
	{
		// Index 0 is "larger" while table position 0 is "smaller", so format and tryParse use
		// opposite numberings.
		switch (value.index())
		{
			case 0:
				return "larger";
			case 1:
				return "smaller";
		}

		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, RelativeSizeValue[] result)
	{
		// For example, "larger" is at table position 1 and gives LARGER. Any other position
		// returns false without writing.
		switch (keywords.indexOf(StringHelper.normalize(text)))
		{
			case 0:
				result[0] = RelativeSizeValue.SMALLER;
				return true;

			case 1:
				result[0] = RelativeSizeValue.LARGER;
				return true;

		}

		return false;

	}

}
