/*
 * Converts BackgroundPosition values to and from the five keywords top, center, bottom, left and
 * right. format switches on the value's index, tryParse on the position of the lowercased text in
 * the keyword table, and both use the same order.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.BackgroundPosition;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 Implements a CSS background position converter.
*/
public class BackgroundPositionConverter extends EnumConverter<BackgroundPosition>
{
	private static final KeywordTable keywords = new KeywordTable("top", "center", "bottom", "left", "right");
	
	@Override
	public String format(BackgroundPosition value)
	{
		switch (value.getIndex())
		{
			case 0: return "top";
			case 1: return "center";
			case 2: return "bottom";
			case 3: return "left";
			case 4: return "right";
		}
		throw new ArgumentException("value");
	}
	@Override
	public boolean tryParse(String text, BackgroundPosition[] result)
	{
		// "Bottom" lowers to "bottom" at position 2 and yields BOTTOM; text with no matching case
		// returns false and leaves result[0] as it was.
		switch (keywords.indexOf(StringHelper.toLower(text)))
		{
			case 0: result[0] = BackgroundPosition.TOP; return true;
			case 1: result[0] = BackgroundPosition.CENTER; return true;
			case 2: result[0] = BackgroundPosition.BOTTOM; return true;
			case 3: result[0] = BackgroundPosition.LEFT; return true;
			case 4: result[0] = BackgroundPosition.RIGHT; return true;
		}
		return false;
	}
}
