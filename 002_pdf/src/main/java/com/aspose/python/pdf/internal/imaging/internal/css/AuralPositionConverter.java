/*
 * Maps the eleven AuralPosition keywords, from left-side through rightwards, to and from their
 * constants. format selects the keyword from the value's index; tryParse lowercases the input,
 * asks the keyword table for its position and assigns the constant for that position to result[0].
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.AuralPosition;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class AuralPositionConverter extends EnumConverter<AuralPosition>
{
	/**
	 * Table order equals the format switch order, so positions 0 to 10 line up with indexes 0 to
	 * 10; inserting a keyword means renumbering both switches.
	 */
	private static final KeywordTable keywords = new KeywordTable("left-side", "far-left", "left", "center-left", "center", "center-right", "right", "far-right", "right-side", "leftwards", "rightwards");
	
	@Override
	public String format(AuralPosition value)
	{
		switch (value.getIndex())
		{
			case 0: return "left-side";
			case 1: return "far-left";
			case 2: return "left";
			case 3: return "center-left";
			case 4: return "center";
			case 5: return "center-right";
			case 6: return "right";
			case 7: return "far-right";
			case 8: return "right-side";
			case 9: return "leftwards";
			case 10: return "rightwards";
		}
		throw new ArgumentException("value");
	}
	@Override
	public boolean tryParse(String text, AuralPosition[] result)
	{
		// For example "Center-Left" lowers to "center-left", position 3, giving CENTER_LEFT.
		switch (keywords.indexOf(StringHelper.toLower(text)))
		{
			case 0: result[0] = AuralPosition.LEFT_SIDE; return true;
			case 1: result[0] = AuralPosition.FAR_LEFT; return true;
			case 2: result[0] = AuralPosition.LEFT; return true;
			case 3: result[0] = AuralPosition.CENTER_LEFT; return true;
			case 4: result[0] = AuralPosition.CENTER; return true;
			case 5: result[0] = AuralPosition.CENTER_RIGHT; return true;
			case 6: result[0] = AuralPosition.RIGHT; return true;
			case 7: result[0] = AuralPosition.FAR_RIGHT; return true;
			case 8: result[0] = AuralPosition.RIGHT_SIDE; return true;
			case 9: result[0] = AuralPosition.LEFTWARDS; return true;
			case 10: result[0] = AuralPosition.RIGHTWARDS; return true;
		}
		return false;
	}
}
