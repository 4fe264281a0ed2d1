/*
 * Maps background-origin modes to their box keywords and back. format switches on the mode's
 * numeric value and throws ArgumentException for anything outside 0 to 2. tryParse normalizes the
 * text and finds its position in the keyword table. It then writes the matching mode into
 * result[0], or returns false and leaves the slot untouched when the position matches no case.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.BackgroundOriginMode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class BackgroundOriginConverter extends EnumConverter<BackgroundOriginMode> {
	@Override
	public String format(BackgroundOriginMode value) {
		switch (value.getValue()) {
		case 0:
			return "content-box";
		case 1:
			return "padding-box";
		case 2:
			return "border-box";
		}
		throw new ArgumentException("value");
	}
	private static final NameTable keywords = new NameTable("content-box", "padding-box", "border-box");

	@Override
    public boolean tryParse(String text, BackgroundOriginMode[] result) {
		switch (keywords.indexOf(StringHelper.normalize((String) text))) {
		case 0:
			result[0] = BackgroundOriginMode.CONTENT_BOX;
			return true;
		case 1:
			result[0] = BackgroundOriginMode.PADDING_BOX;
			return true;
		case 2:
			result[0] = BackgroundOriginMode.BORDER_BOX;
			return true;
		}
		return false;
	}
}
