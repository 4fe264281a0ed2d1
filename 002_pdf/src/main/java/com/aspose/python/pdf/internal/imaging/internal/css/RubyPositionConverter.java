/*
 * Converts ruby-position keywords to and from RubyPositionValue constants. format maps the value's
 * index to text. tryParse normalizes the input, looks up its table position and stores the
 * constant for that position in result[0], returning whether a match was found. Table order and
 * index order are the same.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.RubyPositionValue;

class RubyPositionConverter extends EnumConverter<RubyPositionValue>
{
	/**
	 * The hyphenated "inter-character" sits at position 2, matching case 2 in both switches.
	 */
	private static final KeywordTable keywords = new KeywordTable("before", "after", "inter-character", "inline");

	@Override
	public String format(RubyPositionValue value)
	{
		switch (value.index())
		{
			case 0:
				return "before";
			case 1:
				return "after";
			case 2:
				return "inter-character";
			case 3:
				return "inline";
		}

		// Reached only for an index outside 0 to 3.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, RubyPositionValue[] result)
	{
		// For example, "inline" is at position 3 and gives INLINE. The array must have at least
		// one slot, since each matched case writes result[0].
		switch (keywords.indexOf(StringHelper.normalize(text)))
		{
			case 0:
				result[0] = RubyPositionValue.BEFORE;
				return true;

			case 1:
				result[0] = RubyPositionValue.AFTER;
				return true;

			case 2:
				result[0] = RubyPositionValue.INTER_CHARACTER;
				return true;

			case 3:
				result[0] = RubyPositionValue.INLINE;
				return true;

		}

		// Text not in the table yields false and leaves the array as it was.
		return false;

	}

}
