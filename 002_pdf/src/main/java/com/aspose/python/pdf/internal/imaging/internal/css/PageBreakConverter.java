/*
 * Converts the nine page-break modes to and from keywords. format maps numeric values 0 to 8 onto
 * "auto" through "avoid-column", and the parse table lists the same keywords in the same order. A
 * table position therefore equals the numbering format uses: "avoid-page" is 7 in both.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.PageBreakMode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class PageBreakConverter extends EnumConverter<PageBreakMode> {
	@Override
	public String format(PageBreakMode value) {
		switch (value.getValue()) {
		case 0:
			return "auto";
		case 1:
			return "always";
		case 2:
			return "avoid";
		case 3:
			return "left";
		case 4:
			return "right";
		case 5:
			return "page";
		case 6:
			return "column";
		case 7:
			return "avoid-page";
		case 8:
			return "avoid-column";
		}
		// Thrown for any numeric value outside 0 to 8.
		throw new ArgumentException("value");
	}
	/**
	 * Keeping this order identical to format's switch is what makes the positions below line up
	 * with the numeric values; reordering it means renumbering both switches.
	 */
	private static final NameTable keywords = new NameTable("auto", "always", "avoid", "left", "right", "page",
			"column", "avoid-page", "avoid-column");

	@Override
    public boolean tryParse(String text, PageBreakMode[] result) {
		// Whole keywords only: "avoid-page" matches position 7, and any unlisted text falls
		// through to false without writing result[0].
		switch (keywords.indexOf(StringHelper.normalize((String) text))) {
		case 0:
			result[0] = PageBreakMode.AUTO;
			return true;
		case 1:
			result[0] = PageBreakMode.ALWAYS;
			return true;
		case 2:
			result[0] = PageBreakMode.AVOID;
			return true;
		case 3:
			result[0] = PageBreakMode.LEFT;
			return true;
		case 4:
			result[0] = PageBreakMode.RIGHT;
			return true;
		case 5:
			result[0] = PageBreakMode.PAGE;
			return true;
		case 6:
			result[0] = PageBreakMode.COLUMN;
			return true;
		case 7:
			result[0] = PageBreakMode.AVOID_PAGE;
			return true;
		case 8:
			result[0] = PageBreakMode.AVOID_COLUMN;
			return true;
		}
		return false;
	}
}
