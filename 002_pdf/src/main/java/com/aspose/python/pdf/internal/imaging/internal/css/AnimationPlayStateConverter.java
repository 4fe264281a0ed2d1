/*
 * Converts AnimationPlayState values to and from running and paused, by index in format and by
 * keyword-table position in tryParse.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.AnimationPlayState;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class AnimationPlayStateConverter extends EnumConverter<AnimationPlayState>
{
	private static final KeywordTable keywords = new KeywordTable("running", "paused");
	
	@Override
	public String format(AnimationPlayState value)
	{
		switch (value.getIndex())
		{
			case 0: return "running";
			case 1: return "paused";
		}
		throw new ArgumentException("value");
	}
	@Override
	public boolean tryParse(String text, AnimationPlayState[] result)
	{
		// Only positions 0 and 1 are handled, so "Paused" becomes PAUSED while any other text
		// returns false with result[0] left unchanged.
		switch (keywords.indexOf(StringHelper.toLower(text)))
		{
			case 0: result[0] = AnimationPlayState.RUNNING; return true;
			case 1: result[0] = AnimationPlayState.PAUSED; return true;
		}
		return false;
	}
}
