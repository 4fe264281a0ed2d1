/*
 * Maps the twelve DominantBaseline keywords both ways. format returns the keyword for the value's
 * index; tryParse lowercases the text, looks up its position in the keyword table and writes the
 * constant for that position into result[0], returning false if the position has no case.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.DominantBaseline;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class DominantBaselineConverter extends EnumConverter<DominantBaseline>
{
	/**
	 * Positions must stay in step with both switches: use-script is 1, after-edge 4, central 6,
	 * mathematical 11.
	 */
	private static final KeywordTable keywords = new KeywordTable("baseline", "use-script", "before-edge", "text-before-edge", "after-edge", "text-after-edge", "central", "middle", "ideographic", "alphabetic", "hanging", "mathematical");
	
	@Override
	public String format(DominantBaseline value)
	{
		switch (value.getIndex())
		{
			case 0: return "baseline";
			case 1: return "use-script";
			case 2: return "before-edge";
			case 3: return "text-before-edge";
			case 4: return "after-edge";
			case 5: return "text-after-edge";
			case 6: return "central";
			case 7: return "middle";
			case 8: return "ideographic";
			case 9: return "alphabetic";
			case 10: return "hanging";
			case 11: return "mathematical";
		}
		// Indexes outside 0 to 11 throw ArgumentException.
		throw new ArgumentException("value");
	}
	@Override
	public boolean tryParse(String text, DominantBaseline[] result)
	{
		// "USE-SCRIPT" lowers to "use-script", position 1, giving USE_SCRIPT.
		switch (keywords.indexOf(StringHelper.toLower(text)))
		{
			case 0: result[0] = DominantBaseline.BASELINE; return true;
			case 1: result[0] = DominantBaseline.USE_SCRIPT; return true;
			case 2: result[0] = DominantBaseline.BEFORE_EDGE; return true;
			case 3: result[0] = DominantBaseline.TEXT_BEFORE_EDGE; return true;
			case 4: result[0] = DominantBaseline.AFTER_EDGE; return true;
			case 5: result[0] = DominantBaseline.TEXT_AFTER_EDGE; return true;
			case 6: result[0] = DominantBaseline.CENTRAL; return true;
			case 7: result[0] = DominantBaseline.MIDDLE; return true;
			case 8: result[0] = DominantBaseline.IDEOGRAPHIC; return true;
			case 9: result[0] = DominantBaseline.ALPHABETIC; return true;
			case 10: result[0] = DominantBaseline.HANGING; return true;
			case 11: result[0] = DominantBaseline.MATHEMATICAL; return true;
		}
		return false;
	}
}
