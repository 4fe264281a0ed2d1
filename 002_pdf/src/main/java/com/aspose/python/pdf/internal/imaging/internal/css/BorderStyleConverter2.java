/*
 * Converts the ten border-style modes to and from keywords. format follows the modes' numeric
 * order, from 0 "none" to 9 "outset". tryParse instead looks the normalized text up in an
 * alphabetically ordered table, so a table position is not the mode's numeric value. The two
 * switches must therefore be kept in step separately when a style is added.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.BorderStyleMode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class BorderStyleConverter2 extends EnumConverter<BorderStyleMode> {
	@Override
	public String format(BorderStyleMode value) {
		switch (value.getValue()) {
		case 0:
			return "none";
		case 1:
			return "hidden";
		case 2:
			return "dotted";
		case 3:
			return "dashed";
		case 4:
			return "solid";
		case 5:
			return "double";
		case 6:
			return "groove";
		case 7:
			return "ridge";
		case 8:
			return "inset";
		case 9:
			return "outset";
		}
		// Thrown for any numeric value outside 0 to 9.
		throw new ArgumentException("value");
	}
	/**
	 * Alphabetical order, so positions differ from format's numbering: "none" sits at position 6
	 * here, while format maps value 0 to "none".
	 */
	private static final NameTable keywords = new NameTable("dashed", "dotted", "double", "groove", "hidden",
			"inset", "none", "outset", "ridge", "solid");

	@Override
    public boolean tryParse(String text, BorderStyleMode[] result) {
		// Cases follow the table order above. Inserting a keyword shifts every later keyword's
		// position, so every case after it must shift too. For example, "solid" is at 9 and parses
		// to SOLID.
		switch (keywords.indexOf(StringHelper.normalize((String) text))) {
		case 0:
			result[0] = BorderStyleMode.DASHED;
			return true;
		case 1:
			result[0] = BorderStyleMode.DOTTED;
			return true;
		case 2:
			result[0] = BorderStyleMode.DOUBLE;
			return true;
		case 3:
			result[0] = BorderStyleMode.GROOVE;
			return true;
		case 4:
			result[0] = BorderStyleMode.HIDDEN;
			return true;
		case 5:
			result[0] = BorderStyleMode.INSET;
			return true;
		case 6:
			result[0] = BorderStyleMode.NONE;
			return true;
		case 7:
			result[0] = BorderStyleMode.OUTSET;
			return true;
		case 8:
			result[0] = BorderStyleMode.RIDGE;
			return true;
		case 9:
			result[0] = BorderStyleMode.SOLID;
			return true;
		}
		return false;
	}
}
