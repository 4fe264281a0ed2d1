/*
 * Converts aspect-ratio modes to and from their CSS keywords. format switches on the mode's
 * numeric value, and tryParse normalizes the text, finds its position in the keyword table and
 * maps that position back to a mode. Both sides use the same keyword order here, so value 2
 * formats as "meet", and "meet" sits at table position 2 and parses to MEET.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.AspectRatioMode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class AspectRatioConverter extends EnumConverter<AspectRatioMode> {
	@Override
	public String format(AspectRatioMode value) {
		switch (value.getValue()) {
		case 0:
			return "fill";
		case 1:
			return "hidden";
		case 2:
			return "meet";
		case 3:
			return "slice";
		}
		// Reached for any numeric value outside 0 to 3.
		throw new ArgumentException("value");
	}
	private static final NameTable keywords = new NameTable("fill", "hidden", "meet", "slice");

	@Override
    public boolean tryParse(String text, AspectRatioMode[] result) {
		// Any position outside 0 to 3, including a failed lookup, skips every case and returns
		// false without writing result[0].
		switch (keywords.indexOf(StringHelper.normalize((String) text))) {
		case 0:
			result[0] = AspectRatioMode.FILL;
			return true;
		case 1:
			result[0] = AspectRatioMode.HIDDEN;
			return true;
		case 2:
			result[0] = AspectRatioMode.MEET;
			return true;
		case 3:
			result[0] = AspectRatioMode.SLICE;
			return true;
		}
		return false;
	}
}
