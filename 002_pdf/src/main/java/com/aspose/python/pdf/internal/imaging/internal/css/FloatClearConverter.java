/*
 * Converts float and clear modes to "left", "right", "both" and "none" and back. format numbers
 * them left 0, right 1, both 2, none 3, but the parse table is alphabetical, so the two switches
 * use different numbering.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.FloatClearMode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class FloatClearConverter extends EnumConverter<FloatClearMode> {
	@Override
	public String format(FloatClearMode value) {
		switch (value.getValue()) {
		case 0:
			return "left";
		case 1:
			return "right";
		case 2:
			return "both";
		case 3:
			return "none";
		}
		throw new ArgumentException("value");
	}
	/**
	 * Alphabetical, so "both" is position 0 here while format gives it value 2; the cases below
	 * follow this table.
	 */
	private static final NameTable keywords = new NameTable("both", "left", "none", "right");

	@Override
    public boolean tryParse(String text, FloatClearMode[] result) {
		// A position outside 0 to 3 returns false without writing result[0].
		switch (keywords.indexOf(StringHelper.normalize((String) text))) {
		case 0:
			result[0] = FloatClearMode.BOTH;
			return true;
		case 1:
			result[0] = FloatClearMode.LEFT;
			return true;
		case 2:
			result[0] = FloatClearMode.NONE;
			return true;
		case 3:
			result[0] = FloatClearMode.RIGHT;
			return true;
		}
		return false;
	}
}
