/*
 * Converts border-width keywords "thin", "medium" and "thick" to and from their modes. format
 * numbers them thin 0, medium 1, thick 2, while the parse table is alphabetical.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.BorderWidthMode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class BorderWidthConverter extends EnumConverter<BorderWidthMode> {
	@Override
	public String format(BorderWidthMode value) {
		switch (value.getValue()) {
		case 0:
			return "thin";
		case 1:
			return "medium";
		case 2:
			return "thick";
		}
		throw new ArgumentException("value");
	}
	/**
	 * Alphabetical, so "thin" is at position 2 here although format maps value 0 to "thin"; the
	 * cases below follow this order.
	 */
	private static final NameTable keywords = new NameTable("medium", "thick", "thin");

	@Override
    public boolean tryParse(String text, BorderWidthMode[] result) {
		// A position other than 0 to 2 returns false without writing result[0].
		switch (keywords.indexOf(StringHelper.normalize((String) text))) {
		case 0:
			result[0] = BorderWidthMode.MEDIUM;
			return true;
		case 1:
			result[0] = BorderWidthMode.THICK;
			return true;
		case 2:
			result[0] = BorderWidthMode.THIN;
			return true;
		}
		return false;
	}
}
