/*
 * Converts caption-side modes to "top" and "bottom" and back. format numbers them top 0 and bottom
 * 1, while the parse table lists them alphabetically.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.CaptionSideMode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class CaptionSideConverter extends EnumConverter<CaptionSideMode> {
	@Override
	public String format(CaptionSideMode value) {
		switch (value.getValue()) {
		case 0:
			return "top";
		case 1:
			return "bottom";
		}
		throw new ArgumentException("value");
	}
	/**
	 * Alphabetical order puts "bottom" at position 0, the reverse of format's numbering, so the
	 * cases below map 0 to BOTTOM.
	 */
	private static final NameTable keywords = new NameTable("bottom", "top");

	@Override
    public boolean tryParse(String text, CaptionSideMode[] result) {
		// Positions other than 0 and 1 return false.
		switch (keywords.indexOf(StringHelper.normalize((String) text))) {
		case 0:
			result[0] = CaptionSideMode.BOTTOM;
			return true;
		case 1:
			result[0] = CaptionSideMode.TOP;
			return true;
		}
		return false;
	}
}
