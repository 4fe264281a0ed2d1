/*
 * Converts PageSize2 values to page-size names and back. format switches on the numeric value, and
 * tryParse normalizes the text, takes its index in the keyword table and writes the matching
 * constant into the one-element result array.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.values.PageSize2;

class PageSizeConverter extends EnumConverter<PageSize2>
{
	/**
	 * Entries are lower-case and in the same 0 to 7 order as format, so index 1 "a4" parses to A4.
	 */
	private static final KeywordTable keywords = new KeywordTable(
			"a5",
			"a4",
			"a3",
			"b5",
			"b4",
			"letter",
			"legal",
			"ledger");

	@Override
	public String format(PageSize2 value)
	{
		switch (value.getValue())
		{
			case 0:
				// The ISO sizes are formatted in upper case ("A5") although the table lists them
				// in lower case.
				return "A5";

			case 1:
				return "A4";

			case 2:
				return "A3";

			case 3:
				return "B5";

			case 4:
				return "B4";

			case 5:
				return "letter";

			case 6:
				return "legal";

			case 7:
				return "ledger";
		}

		// Out-of-range values throw.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, PageSize2[] result)
	{
		switch (keywords.indexOf(StringHelper.normalize(text))) {
			case 0:
				result[0] = PageSize2.A5;
				return true;
			case 1:
				result[0] = PageSize2.A4;
				return true;
			case 2:
				result[0] = PageSize2.A3;
				return true;
			case 3:
				result[0] = PageSize2.B5;
				return true;
			case 4:
				result[0] = PageSize2.B4;
				return true;
			case 5:
				result[0] = PageSize2.LETTER;
				return true;
			case 6:
				result[0] = PageSize2.LEGAL;
				return true;
			case 7:
				result[0] = PageSize2.LEDGER;
				return true;
			default:
				return false;
		}
	}
}
