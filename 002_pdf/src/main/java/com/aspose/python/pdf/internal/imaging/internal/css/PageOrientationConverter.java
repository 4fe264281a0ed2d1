/*
 * Converts PageOrientation values to the keywords auto, landscape and portrait and back. format
 * switches on the numeric value and tryParse on the normalized text's index in the keyword table,
 * both in the same order.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.values.PageOrientation;

class PageOrientationConverter extends EnumConverter<PageOrientation>
{
	private static final KeywordTable keywords = new KeywordTable("auto", "landscape", "portrait");

	@Override
	public String format(PageOrientation value)
	{
		switch (value.getValue())
		{
			case 0:
				return "auto";

			case 1:
				return "landscape";

			case 2:
				return "portrait";
		}

		// Values outside 0 to 2 throw instead of returning a default keyword.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, PageOrientation[] result)
	{
		switch (keywords.indexOf(StringHelper.normalize(text))) {
			case 0:
				result[0] = PageOrientation.AUTO;
				return true;
			case 1:
				result[0] = PageOrientation.LANDSCAPE;
				return true;
			case 2:
				result[0] = PageOrientation.PORTRAIT;
				return true;
			// On no match, result[0] keeps whatever the caller put there.
			default:
				return false;
		}
	}
}
