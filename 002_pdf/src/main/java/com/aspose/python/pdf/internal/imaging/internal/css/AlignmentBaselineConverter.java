/*
 * Maps the twelve AlignmentBaseline keywords both ways. format turns a value's index into its
 * keyword; tryParse lowercases the input, finds its position in the static keyword table and
 * stores the matching constant in result[0], returning false when no case matches.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.AlignmentBaseline;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class AlignmentBaselineConverter extends EnumConverter<AlignmentBaseline>
{
	/**
	 * The order here mirrors the format switch, so index n formats to the keyword at table
	 * position n, and inserting a keyword means renumbering both switches.
	 */
	private static final KeywordTable keywords = new KeywordTable("auto", "baseline", "before-edge", "text-before-edge", "central", "middle", "after-edge", "text-after-edge", "ideographic", "alphabetic", "hanging", "mathematical");
	
	@Override
	public String format(AlignmentBaseline value)
	{
		switch (value.getIndex())
		{
			case 0: return "auto";
			case 1: return "baseline";
			case 2: return "before-edge";
			case 3: return "text-before-edge";
			case 4: return "central";
			case 5: return "middle";
			case 6: return "after-edge";
			case 7: return "text-after-edge";
			case 8: return "ideographic";
			case 9: return "alphabetic";
			case 10: return "hanging";
			case 11: return "mathematical";
		}
		// Any index beyond 0 to 11 ends up here and raises ArgumentException naming the parameter.
		throw new ArgumentException("value");
	}
	@Override
	public boolean tryParse(String text, AlignmentBaseline[] result)
	{
		// Matching ignores case: "Text-Before-Edge" lowers to "text-before-edge", found at
		// position 3, yielding TEXT_BEFORE_EDGE.
		switch (keywords.indexOf(StringHelper.toLower(text)))
		{
			case 0: result[0] = AlignmentBaseline.AUTO; return true;
			case 1: result[0] = AlignmentBaseline.BASELINE; return true;
			case 2: result[0] = AlignmentBaseline.BEFORE_EDGE; return true;
			case 3: result[0] = AlignmentBaseline.TEXT_BEFORE_EDGE; return true;
			case 4: result[0] = AlignmentBaseline.CENTRAL; return true;
			case 5: result[0] = AlignmentBaseline.MIDDLE; return true;
			case 6: result[0] = AlignmentBaseline.AFTER_EDGE; return true;
			case 7: result[0] = AlignmentBaseline.TEXT_AFTER_EDGE; return true;
			case 8: result[0] = AlignmentBaseline.IDEOGRAPHIC; return true;
			case 9: result[0] = AlignmentBaseline.ALPHABETIC; return true;
			case 10: result[0] = AlignmentBaseline.HANGING; return true;
			case 11: result[0] = AlignmentBaseline.MATHEMATICAL; return true;
		}
		return false;
	}
}
