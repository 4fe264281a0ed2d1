/*
 * Converts Position2 values to positioning keywords and back. format uses the numeric order
 * static, relative, absolute, fixed, while tryParse uses the alphabetical order of the keyword
 * table, so the same keyword has different numbers in the two switches.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.values.Position2;

class PositionConverter extends EnumConverter<Position2>
{
	/**
	 * Index 0 here is "absolute", whereas format uses 2 for that keyword; edit both switches
	 * together.
	 */
	private static final KeywordTable keywords = new KeywordTable("absolute", "fixed", "relative", "static");

	@Override
	public String format(Position2 value)
	{
		switch (value.getValue())
		{
			case 0:
				return "static";

			case 1:
				return "relative";

			case 2:
				return "absolute";

			case 3:
				return "fixed";
		}

		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, Position2[] result)
	{
		switch (keywords.indexOf(StringHelper.normalize(text))) {
			case 0:
				result[0] = Position2.ABSOLUTE;
				return true;
			case 1:
				result[0] = Position2.FIXED;
				return true;
			case 2:
				result[0] = Position2.RELATIVE;
				return true;
			case 3:
				result[0] = Position2.STATIC;
				return true;
			default:
				return false;
		}
	}
}
