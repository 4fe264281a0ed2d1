/*
 * Converts seven text-align keywords, from auto to line-edge, to and from TextAlignValue
 * constants. format maps the value's index to text. tryParse normalizes the input, finds its table
 * position and stores the matching constant in result[0]. Table, format and tryParse share one
 * order. Keywords outside this table, such as "justify", are not parsed here and return false.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.TextAlignValue;

class TextAlignConverter2 extends EnumConverter<TextAlignValue>
{
	/**
	 * Positions 0 to 6 here match the format cases one to one, for example "distribute-space" at
	 * 5.
	 */
	private static final KeywordTable keywords = new KeywordTable("auto", "left", "center", "right", "distribute-letter", "distribute-space", "line-edge");

	@Override
	public String format(TextAlignValue value)
	{
		// Index 4 gives "distribute-letter", the same keyword found at table position 4.
		switch (value.index())
		{
			case 0:
				return "auto";
			case 1:
				return "left";
			case 2:
				return "center";
			case 3:
				return "right";
			case 4:
				return "distribute-letter";
			case 5:
				return "distribute-space";
			case 6:
				return "line-edge";
		}

		// Reached for an index outside 0 to 6.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, TextAlignValue[] result)
	{
		// For example, "center" is at position 2 and gives CENTER. An unknown keyword leaves
		// result[0] untouched.
		switch (keywords.indexOf(StringHelper.normalize(text)))
		{
			case 0:
				result[0] = TextAlignValue.AUTO;
				return true;

			case 1:
				result[0] = TextAlignValue.LEFT;
				return true;

			case 2:
				result[0] = TextAlignValue.CENTER;
				return true;

			case 3:
				result[0] = TextAlignValue.RIGHT;
				return true;

			case 4:
				result[0] = TextAlignValue.DISTRIBUTE_LETTER;
				return true;

			case 5:
				result[0] = TextAlignValue.DISTRIBUTE_SPACE;
				return true;

			case 6:
				result[0] = TextAlignValue.LINE_EDGE;
				return true;

		}

		// Returned when the table position is not 0 to 6, so the caller must not read result[0].
		return false;

	}

}
