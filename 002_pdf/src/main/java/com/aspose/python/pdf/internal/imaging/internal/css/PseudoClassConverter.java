/*
 * Converts PseudoClass values to selector keywords and back. format covers values 1 to 16, puts
 * "after" before "before" and has "marker" at 5, while the keyword table lists "before" then
 * "after" and ends with "marker", so each keyword has a different number in each switch. Unlike
 * the other converters here, tryParse writes NONE into result[0] when nothing matches.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.context.PseudoClass;

class PseudoClassConverter extends EnumConverter<PseudoClass>
{
	/**
	 * Sixteen entries sit at indices 0 to 15, and the tryParse cases must follow this order; for
	 * example, index 2 "before" gives BEFORE and index 15 "marker" gives MARKER.
	 */
	private static final KeywordTable keywords = new KeywordTable(
			"first-line",
			"first-letter",
			"before",
			"after",
			"first",
			"left",
			"right",
			"link",
			"visited",
			"focus",
			"active",
			"hover",
			"target",
			"default",
			"selection",
			"marker");

	@Override
	public String format(PseudoClass value)
	{
		switch (value.getValue())
		{
			case 1:
				return "first-line";

			case 2:
				return "first-letter";

			case 3:
				return "after";

			case 4:
				return "before";

			case 5:
				return "marker";

			case 6:
				return "first";

			case 7:
				return "left";

			case 8:
				return "right";

			case 9:
				return "link";

			case 10:
				return "visited";

			case 11:
				return "focus";

			case 12:
				return "active";

			case 13:
				return "hover";

			case 14:
				return "target";

			case 15:
				return "default";

			case 16:
				return "selection";
		}

		// Value 0 has no case, so it throws here along with any value above 16.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, PseudoClass[] result)
	{
		// the text is matched as given, without normalizing it first
		switch (keywords.indexOf(text) ) {
			case 0:
				result[0] = PseudoClass.FIRST_LINE;
				return true;
			case 1:
				result[0] = PseudoClass.FIRST_LETTER;
				return true;
			case 2:
				result[0] = PseudoClass.BEFORE;
				return true;
			case 3:
				result[0] = PseudoClass.AFTER;
				return true;
			case 4:
				result[0] = PseudoClass.FIRST;
				return true;
			case 5:
				result[0] = PseudoClass.LEFT;
				return true;
			case 6:
				result[0] = PseudoClass.RIGHT;
				return true;
			case 7:
				result[0] = PseudoClass.LINK;
				return true;
			case 8:
				result[0] = PseudoClass.VISITED;
				return true;
			case 9:
				result[0] = PseudoClass.FOCUS;
				return true;
			case 10:
				result[0] = PseudoClass.ACTIVE;
				return true;
			case 11:
				result[0] = PseudoClass.HOVER;
				return true;
			case 12:
				result[0] = PseudoClass.TARGET;
				return true;
			case 13:
				result[0] = PseudoClass.DEFAULT;
				return true;
			case 14:
				result[0] = PseudoClass.SELECTION;
				return true;
			case 15:
				result[0] = PseudoClass.MARKER;
				return true;
			default:
				// The slot is reset to NONE so callers see a defined value even when false is
				// returned.
				result[0] = PseudoClass.NONE;
				return false;
		}
	}
}
