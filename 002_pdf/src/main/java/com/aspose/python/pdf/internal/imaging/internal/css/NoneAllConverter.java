/*
 * Converts none/all modes to the keywords "none" and "all" and back, with format and the parse
 * table sharing the order none then all.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.NoneAllMode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class NoneAllConverter extends EnumConverter<NoneAllMode> {
	@Override
	public String format(NoneAllMode value) {
		switch (value.getValue()) {
		case 0:
			return "none";
		case 1:
			return "all";
		}
		// Thrown for any numeric value other than 0 or 1.
		throw new ArgumentException("value");
	}
	private static final NameTable keywords = new NameTable("none", "all");

	@Override
    public boolean tryParse(String text, NoneAllMode[] result) {
		// Only positions 0 and 1 match; anything else returns false.
		switch (keywords.indexOf(StringHelper.normalize((String) text))) {
		case 0:
			result[0] = NoneAllMode.NONE;
			return true;
		case 1:
			result[0] = NoneAllMode.ALL;
			return true;
		}
		return false;
	}
}
