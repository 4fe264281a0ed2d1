/*
 * Converts BoxAlign values to the keywords start, first and last and back. format switches on the
 * numeric value, and tryParse switches on the normalized text's index in the keyword table; both
 * use the same 0 to 2 order.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.values.BoxAlign;

class BoxAlignConverter extends EnumConverter<BoxAlign>
{
	private static final KeywordTable keywords = new KeywordTable("start", "first", "last");

	@Override
	public String format(BoxAlign value)
	{
		switch (value.getValue())
		{
			case 0:
				return "start";

			case 1:
				return "first";

			case 2:
				return "last";
		}

		// Values outside 0 to 2 throw.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, BoxAlign[] result)
	{
		switch (keywords.indexOf(StringHelper.normalize(text))) {
			case 0:
				result[0] = BoxAlign.START;
				return true;
			case 1:
				result[0] = BoxAlign.FIRST;
				return true;
			case 2:
				result[0] = BoxAlign.LAST;
				return true;
			default:
				// No match leaves result[0] as the caller set it.
				return false;
		}
	}
}
