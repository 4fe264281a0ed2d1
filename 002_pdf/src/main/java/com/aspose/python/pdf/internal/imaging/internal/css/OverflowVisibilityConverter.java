/*
 * Converts OverflowVisibility values to and from visible and hidden: format uses the value's
 * index, tryParse the lowercased text's position in the keyword table.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.OverflowVisibility;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class OverflowVisibilityConverter extends EnumConverter<OverflowVisibility>
{
	private static final KeywordTable keywords = new KeywordTable("visible", "hidden");
	
	@Override
	public String format(OverflowVisibility value)
	{
		switch (value.getIndex())
		{
			case 0: return "visible";
			case 1: return "hidden";
		}
		// Indexes other than 0 and 1 throw ArgumentException.
		throw new ArgumentException("value");
	}
	@Override
	public boolean tryParse(String text, OverflowVisibility[] result)
	{
		// "Hidden" parses to HIDDEN; an unmatched string returns false without writing result[0].
		switch (keywords.indexOf(StringHelper.toLower(text)))
		{
			case 0: result[0] = OverflowVisibility.VISIBLE; return true;
			case 1: result[0] = OverflowVisibility.HIDDEN; return true;
		}
		return false;
	}
}
