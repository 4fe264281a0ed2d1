/*
 * Maps box-sizing modes to "border-box", "padding-box" and "content-box" and back. format switches
 * on the numeric value and rejects anything outside 0 to 2 with ArgumentException. tryParse uses
 * the normalized text's position in the keyword table, which here has the same order, so
 * "content-box" at position 2 gives CONTENT_BOX.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.BoxSizingMode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class BoxSizingConverter extends EnumConverter<BoxSizingMode> {
	@Override
	public String format(BoxSizingMode value) {
		switch (value.getValue()) {
		case 0:
			return "border-box";
		case 1:
			return "padding-box";
		case 2:
			return "content-box";
		}
		throw new ArgumentException("value");
	}
	private static final NameTable keywords = new NameTable("border-box", "padding-box", "content-box");

	@Override
    public boolean tryParse(String text, BoxSizingMode[] result) {
		// Any unmatched position falls through to false, leaving result[0] as it was.
		switch (keywords.indexOf(StringHelper.normalize((String) text))) {
		case 0:
			result[0] = BoxSizingMode.BORDER_BOX;
			return true;
		case 1:
			result[0] = BoxSizingMode.PADDING_BOX;
			return true;
		case 2:
			result[0] = BoxSizingMode.CONTENT_BOX;
			return true;
		}
		return false;
	}
}
