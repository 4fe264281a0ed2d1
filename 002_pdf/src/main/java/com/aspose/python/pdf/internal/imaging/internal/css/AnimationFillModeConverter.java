/*
 * Two-way conversion between AnimationFillMode values and the keywords none, forwards, backwards
 * and both: format reads the value's index, tryParse looks up the lowercased text in the keyword
 * table.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.AnimationFillMode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class AnimationFillModeConverter extends EnumConverter<AnimationFillMode>
{
	private static final KeywordTable keywords = new KeywordTable("none", "forwards", "backwards", "both");
	
	@Override
	public String format(AnimationFillMode value)
	{
		switch (value.getIndex())
		{
			case 0: return "none";
			case 1: return "forwards";
			case 2: return "backwards";
			case 3: return "both";
		}
		// Reached for an index outside 0 to 3; a null value fails earlier, at the getIndex call,
		// with a NullPointerException.
		throw new ArgumentException("value");
	}
	@Override
	public boolean tryParse(String text, AnimationFillMode[] result)
	{
		// "BOTH" lowers to "both", position 3, giving BOTH.
		switch (keywords.indexOf(StringHelper.toLower(text)))
		{
			case 0: result[0] = AnimationFillMode.NONE; return true;
			case 1: result[0] = AnimationFillMode.FORWARDS; return true;
			case 2: result[0] = AnimationFillMode.BACKWARDS; return true;
			case 3: result[0] = AnimationFillMode.BOTH; return true;
		}
		return false;
	}
}
