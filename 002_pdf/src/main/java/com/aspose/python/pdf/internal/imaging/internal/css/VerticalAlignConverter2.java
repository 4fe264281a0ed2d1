/*
 * Converts VerticalAlign values to and from only the keywords baseline, sub and super; format
 * throws for any other index and tryParse returns false for any other text.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.VerticalAlign;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class VerticalAlignConverter2 extends EnumConverter<VerticalAlign>
{
	private static final KeywordTable keywords = new KeywordTable("baseline", "sub", "super");
	
	@Override
	public String format(VerticalAlign value)
	{
		switch (value.getIndex())
		{
			case 0: return "baseline";
			case 1: return "sub";
			case 2: return "super";
		}
		// A value with index 3 or more lands here with ArgumentException.
		throw new ArgumentException("value");
	}
	@Override
	public boolean tryParse(String text, VerticalAlign[] result)
	{
		// "Super" lowers to "super" at position 2 and yields SUPER.
		switch (keywords.indexOf(StringHelper.toLower(text)))
		{
			case 0: result[0] = VerticalAlign.BASELINE; return true;
			case 1: result[0] = VerticalAlign.SUB; return true;
			case 2: result[0] = VerticalAlign.SUPER; return true;
		}
		return false;
	}
}
