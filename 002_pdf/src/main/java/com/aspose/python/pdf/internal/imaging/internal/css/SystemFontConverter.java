/*
 * Converts system font keywords, such as caption and status-bar, to and from SystemFontValue
 * constants. format maps the value's index 0 to 5 to its keyword. tryParse normalizes the input
 * text, looks up its position in the static table and writes the constant for that position into
 * result[0], returning true only on a match. Table order and index order agree.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.SystemFontValue;

class SystemFontConverter extends EnumConverter<SystemFontValue>
{
	/**
	 * The six keywords here must keep the same order as the format cases, for example
	 * "message-box" at 3 in both.
	 */
	private static final KeywordTable keywords = new KeywordTable("caption", "icon", "menu", "message-box", "small-caption", "status-bar");

	@Override
	public String format(SystemFontValue value)
	{
		// Index 5 gives "status-bar", the last table entry.
		switch (value.index())
		{
			case 0:
				return "caption";
			case 1:
				return "icon";
			case 2:
				return "menu";
			case 3:
				return "message-box";
			case 4:
				return "small-caption";
			case 5:
				return "status-bar";
		}

		// Any index outside 0 to 5 reaches this throw, so a new constant needs a case here as well
		// as in the table and tryParse.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, SystemFontValue[] result)
	{
		// For example, "small-caption" is at position 4 and gives SMALL_CAPTION. The array needs
		// at least one slot.
		switch (keywords.indexOf(StringHelper.normalize(text)))
		{
			case 0:
				result[0] = SystemFontValue.CAPTION;
				return true;

			case 1:
				result[0] = SystemFontValue.ICON;
				return true;

			case 2:
				result[0] = SystemFontValue.MENU;
				return true;

			case 3:
				result[0] = SystemFontValue.MESSAGE_BOX;
				return true;

			case 4:
				result[0] = SystemFontValue.SMALL_CAPTION;
				return true;

			case 5:
				result[0] = SystemFontValue.STATUS_BAR;
				return true;

		}

		// Text not in the table gives false with result[0] unchanged.
		return false;

	}

}
