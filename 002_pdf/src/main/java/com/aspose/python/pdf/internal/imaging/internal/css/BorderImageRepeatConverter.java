/*
 * Maps border-image repeat modes to "stretch", "repeat", "round" and "space" and back. format keys
 * on the mode's numeric value, and tryParse keys on the normalized text's position in the keyword
 * table; both use the same order here. For example, value 1 formats as "repeat", and "repeat" at
 * position 1 parses to REPEAT.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.BorderImageRepeatMode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class BorderImageRepeatConverter extends EnumConverter<BorderImageRepeatMode> {
	@Override
	public String format(BorderImageRepeatMode value) {
		switch (value.getValue()) {
		case 0:
			return "stretch";
		case 1:
			return "repeat";
		case 2:
			return "round";
		case 3:
			return "space";
		}
		throw new ArgumentException("value");
	}
	private static final NameTable keywords = new NameTable("stretch", "repeat", "round", "space");

	@Override
    public boolean tryParse(String text, BorderImageRepeatMode[] result) {
		// The caller must pass an array of at least one element; only result[0] is written, and
		// only on a match.
		switch (keywords.indexOf(StringHelper.normalize((String) text))) {
		case 0:
			result[0] = BorderImageRepeatMode.STRETCH;
			return true;
		case 1:
			result[0] = BorderImageRepeatMode.REPEAT;
			return true;
		case 2:
			result[0] = BorderImageRepeatMode.ROUND;
			return true;
		case 3:
			result[0] = BorderImageRepeatMode.SPACE;
			return true;
		}
		return false;
	}
}
