/*
 * Maps FontSize values to CSS size keywords and back. format switches on the numeric value, while
 * tryParse normalizes the text, switches on its index in the static keyword table and writes the
 * match into the one-element result array.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.values.FontSize;

public class FontSizeConverter extends EnumConverter<FontSize>
{
	/**
	 * Entries keep the same order as the format cases, so both switches use 0 to 7 for xx-small to
	 * xxx-large.
	 */
	private static final KeywordTable keywords = new KeywordTable(
			"xx-small",
			"x-small",
			"small",
			"medium",
			"large",
			"x-large",
			"xx-large",
			"xxx-large");

	@Override
	public String format(FontSize value)
	{
		switch (value.getValue())
		{
			case 0:
				return "xx-small";

			case 1:
				return "x-small";

			case 2:
				return "small";

			case 3:
				return "medium";

			case 4:
				return "large";

			case 5:
				return "x-large";

			case 6:
				return "xx-large";

			case 7:
				return "xxx-large";
		}

		// Values outside 0 to 7 end here.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, FontSize[] result)
	{
		switch (keywords.indexOf(StringHelper.normalize(text))) {
			case 0:
				result[0] = FontSize.XX_SMALL;
				return true;
			case 1:
				result[0] = FontSize.X_SMALL;
				return true;
			case 2:
				result[0] = FontSize.SMALL;
				return true;
			case 3:
				result[0] = FontSize.MEDIUM;
				return true;
			case 4:
				result[0] = FontSize.LARGE;
				return true;
			case 5:
				result[0] = FontSize.X_LARGE;
				return true;
			case 6:
				result[0] = FontSize.XX_LARGE;
				return true;
			case 7:
				result[0] = FontSize.XXX_LARGE;
				return true;
			// No keyword matched, so the array slot is left unchanged and false is returned.
			default:
				return false;
		}
	}
}
