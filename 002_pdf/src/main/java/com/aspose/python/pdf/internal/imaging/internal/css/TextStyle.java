/*
 * Converts VerticalAlignment2 values to the keywords normal, sub and super and back. format
 * switches on the numeric value and tryParse on the normalized text's index in the keyword table,
 * both using the same 0 to 2 order.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.values.VerticalAlignment2;

class TextStyle extends EnumConverter<VerticalAlignment2>
{
	private static final KeywordTable keywords = new KeywordTable("normal", "sub", "super");

	@Override
	public String format(VerticalAlignment2 value)
	{
		switch (value.getValue())
		{
			case 0:
				return "normal";

			case 1:
				return "sub";

			case 2:
				return "super";
		}

		// Values outside 0 to 2 throw.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, VerticalAlignment2[] result)
	{
		switch (keywords.indexOf(StringHelper.normalize(text))) {
			case 0:
				result[0] = VerticalAlignment2.NORMAL;
				return true;
			case 1:
				result[0] = VerticalAlignment2.SUB;
				return true;
			case 2:
				result[0] = VerticalAlignment2.SUPER;
				return true;
			// No match returns false and leaves result[0] unchanged.
			default:
				return false;
		}
	}
}
