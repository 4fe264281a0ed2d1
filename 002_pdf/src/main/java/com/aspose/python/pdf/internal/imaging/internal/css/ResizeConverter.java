/*
 * Converts CSS resize keywords to and from ResizeValue constants. format maps the value's index 0
 * to 3 to a keyword, and tryParse maps the normalized text's table position back to a constant,
 * stored in result[0]. Both switches use one numbering.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.ResizeValue;

class ResizeConverter extends EnumConverter<ResizeValue>
{
	/**
	 * Order must match the format switch: "none" at 0 through "vertical" at 3.
	 */
	private static final KeywordTable keywords = new KeywordTable("none", "both", "horizontal", "vertical");

	@Override
	public String format(ResizeValue value)
	{
		switch (value.index())
		{
			case 0:
				return "none";
			case 1:
				return "both";
			case 2:
				return "horizontal";
			case 3:
				return "vertical";
		}

		// Any index beyond 3, or below 0, fails here rather than producing text.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, ResizeValue[] result)
	{
		// For example, "horizontal" is at position 2 and gives HORIZONTAL.
		switch (keywords.indexOf(StringHelper.normalize(text)))
		{
			case 0:
				result[0] = ResizeValue.NONE;
				return true;

			case 1:
				result[0] = ResizeValue.BOTH;
				return true;

			case 2:
				result[0] = ResizeValue.HORIZONTAL;
				return true;

			case 3:
				result[0] = ResizeValue.VERTICAL;
				return true;

		}

		// Unmatched text leaves result[0] unchanged, so the caller must check the return value
		// before reading it.
		return false;

	}

}
