/*
 * Converts CSS background-repeat keywords to and from BackgroundRepeatValue constants. format
 * chooses the text from the value's own index. tryParse normalizes the text, looks up its position
 * in the shared static keyword table and maps that position to a constant, which it writes into
 * the first slot of the caller's array.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.BackgroundRepeatValue;

class BackgroundRepeatConverter extends EnumConverter<BackgroundRepeatValue>
{
	// Keyword order differs from the value order.
	private static final KeywordTable keywords = new KeywordTable("repeat", "repeat-x", "repeat-y", "no-repeat");

	@Override
	public String format(BackgroundRepeatValue value)
	{
		// Index 0 formats as "repeat-x", yet "repeat-x" is at table position 1, so the two
		// switches cannot be edited in step by position.
		switch (value.index())
		{
			case 0:
				return "repeat-x";
			case 1:
				return "repeat-y";
			case 2:
				return "repeat";
			case 3:
				return "no-repeat";
		}

		// Any index other than 0 to 3 reaches this throw, so a new constant needs its own case
		// here.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, BackgroundRepeatValue[] result)
	{
		// For example, "repeat-x" is at table position 1 and gives REPEAT_X. Any other position
		// leaves result[0] as it was and returns false.
		switch (keywords.indexOf(StringHelper.normalize(text)))
		{
			case 0:
				result[0] = BackgroundRepeatValue.REPEAT;
				return true;

			case 1:
				result[0] = BackgroundRepeatValue.REPEAT_X;
				return true;

			case 2:
				result[0] = BackgroundRepeatValue.REPEAT_Y;
				return true;

			case 3:
				result[0] = BackgroundRepeatValue.NO_REPEAT;
				return true;

		}

		return false;

	}

}
