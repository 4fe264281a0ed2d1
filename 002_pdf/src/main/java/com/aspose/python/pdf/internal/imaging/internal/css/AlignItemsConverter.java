/*
 * Converts AlignItems values to and from their five lowercase CSS keywords: format picks the
 * keyword by the value's index, and tryParse lowercases the text, looks it up in a keyword table
 * and maps the table position to a constant.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.AlignItems;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 Implements an alignment converter.
*/
public class AlignItemsConverter extends EnumConverter<AlignItems>
{
	/**
	 * Positions 0 to 4 in this table are what tryParse switches on, so a keyword's place here must
	 * match its case there and its index in format.
	 */
	private static final KeywordTable keywords = new KeywordTable("flex-start", "flex-end", "center", "baseline", "stretch");
	
	@Override
	public String format(AlignItems value)
	{
		switch (value.getIndex())
		{
			case 0: return "flex-start";
			case 1: return "flex-end";
			case 2: return "center";
			case 3: return "baseline";
			case 4: return "stretch";
		}
		throw new ArgumentException("value");
	}
	@Override
	public boolean tryParse(String text, AlignItems[] result)
	{
		switch (keywords.indexOf(StringHelper.toLower(text)))
		{
			case 0: result[0] = AlignItems.FLEX_START; return true;
			case 1: result[0] = AlignItems.FLEX_END; return true;
			case 2: result[0] = AlignItems.CENTER; return true;
			case 3: result[0] = AlignItems.BASELINE; return true;
			case 4: result[0] = AlignItems.STRETCH; return true;
		}
		return false;
	}
}
