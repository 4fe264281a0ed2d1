/*
 * Converts PageBreak values to keywords and back. format switches on the numeric value (0 auto, 1
 * always and so on), while tryParse switches on the index of the normalized text in an
 * alphabetical keyword table, so the numbers in the two switches do not line up.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.values.PageBreak;

class PageBreakConverter2 extends EnumConverter<PageBreak>
{
	/**
	 * The list is alphabetical, so "always" is index 0 here although format uses 1 for it; keep
	 * the tryParse cases in step with this list.
	 */
	private static final KeywordTable keywords = new KeywordTable("always", "auto", "avoid", "left", "right");

	@Override
	public String format(PageBreak value)
	{
		switch (value.getValue())
		{
			case 0:
				return "auto";

			case 1:
				return "always";

			case 2:
				return "avoid";

			case 3:
				return "left";

			case 4:
				return "right";
		}

		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, PageBreak[] result)
	{
		switch (keywords.indexOf(StringHelper.normalize(text))) {
			case 0:
				result[0] = PageBreak.ALWAYS;
				return true;
			case 1:
				result[0] = PageBreak.AUTO;
				return true;
			case 2:
				result[0] = PageBreak.AVOID;
				return true;
			case 3:
				result[0] = PageBreak.LEFT;
				return true;
			case 4:
				result[0] = PageBreak.RIGHT;
				return true;
			default:
				return false;
		}
	}
}
