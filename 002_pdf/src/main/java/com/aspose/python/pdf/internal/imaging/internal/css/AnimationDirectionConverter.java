/*
 * Converts AnimationDirection values to and from the keywords normal, reverse, alternate and
 * alternate-reverse, with format switching on the value's index and tryParse switching on the
 * lowercased text's position in the keyword table.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.AnimationDirection;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class AnimationDirectionConverter extends EnumConverter<AnimationDirection>
{
	private static final KeywordTable keywords = new KeywordTable("normal", "reverse", "alternate", "alternate-reverse");
	
	@Override
	public String format(AnimationDirection value)
	{
		switch (value.getIndex())
		{
			case 0: return "normal";
			case 1: return "reverse";
			case 2: return "alternate";
			case 3: return "alternate-reverse";
		}
		throw new ArgumentException("value");
	}
	@Override
	public boolean tryParse(String text, AnimationDirection[] result)
	{
		// result is a one-element out array; it is written only when a case matches, otherwise it
		// keeps whatever the caller put there and false is returned.
		switch (keywords.indexOf(StringHelper.toLower(text)))
		{
			case 0: result[0] = AnimationDirection.NORMAL; return true;
			case 1: result[0] = AnimationDirection.REVERSE; return true;
			case 2: result[0] = AnimationDirection.ALTERNATE; return true;
			case 3: result[0] = AnimationDirection.ALTERNATE_REVERSE; return true;
		}
		return false;
	}
}
