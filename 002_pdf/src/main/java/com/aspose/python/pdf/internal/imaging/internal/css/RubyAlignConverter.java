/*
 * Converts ruby-align keywords to and from RubyAlignValue constants. format picks the keyword from
 * the value's index, and tryParse normalizes the text, finds its position in the static table and
 * writes the matching constant into the first slot of the caller's array. The table order and the
 * index order agree.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.RubyAlignValue;

class RubyAlignConverter extends EnumConverter<RubyAlignValue>
{
	/**
	 * The positions here line up with the format cases, for example "end" at 2 in both.
	 */
	private static final KeywordTable keywords = new KeywordTable("auto", "start", "end", "none");

	@Override
	public String format(RubyAlignValue value)
	{
		switch (value.index())
		{
			case 0:
				return "auto";
			case 1:
				return "start";
			case 2:
				return "end";
			case 3:
				return "none";
		}

		// Indexes outside 0 to 3 have no keyword and are rejected here.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, RubyAlignValue[] result)
	{
		// For example, "start" is at table position 1 and gives START. An unknown keyword returns
		// false with result[0] unchanged.
		switch (keywords.indexOf(StringHelper.normalize(text)))
		{
			case 0:
				result[0] = RubyAlignValue.AUTO;
				return true;

			case 1:
				result[0] = RubyAlignValue.START;
				return true;

			case 2:
				result[0] = RubyAlignValue.END;
				return true;

			case 3:
				result[0] = RubyAlignValue.NONE;
				return true;

		}

		return false;

	}

}
