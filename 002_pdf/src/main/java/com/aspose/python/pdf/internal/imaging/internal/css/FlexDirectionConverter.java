/*
 * Converts flex-direction modes to "row", "row-reverse", "column" and "column-reverse" and back.
 * format uses the numeric value and throws ArgumentException outside 0 to 3. tryParse uses the
 * normalized text's position in a table with the same order, so "column" at position 2 yields
 * COLUMN.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.FlexDirectionMode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class FlexDirectionConverter extends EnumConverter<FlexDirectionMode> {
	@Override
	public String format(FlexDirectionMode value) {
		switch (value.getValue()) {
		case 0:
			return "row";
		case 1:
			return "row-reverse";
		case 2:
			return "column";
		case 3:
			return "column-reverse";
		}
		throw new ArgumentException("value");
	}
	private static final NameTable keywords = new NameTable("row", "row-reverse", "column", "column-reverse");

	@Override
    public boolean tryParse(String text, FlexDirectionMode[] result) {
		// Only whole keywords in the table match; anything else falls through to false with
		// result[0] unchanged.
		switch (keywords.indexOf(StringHelper.normalize((String) text))) {
		case 0:
			result[0] = FlexDirectionMode.ROW;
			return true;
		case 1:
			result[0] = FlexDirectionMode.ROW_REVERSE;
			return true;
		case 2:
			result[0] = FlexDirectionMode.COLUMN;
			return true;
		case 3:
			result[0] = FlexDirectionMode.COLUMN_REVERSE;
			return true;
		}
		return false;
	}
}
