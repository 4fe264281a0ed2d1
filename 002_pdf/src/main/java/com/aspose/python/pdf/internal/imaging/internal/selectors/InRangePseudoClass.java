/*
 * Matches form elements of type number whose integer value attribute lies between the min and max
 * attributes, inclusive. Any value that cannot be checked counts as in range.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

class InRangePseudoClass extends FormPseudoClassSelector {
	public InRangePseudoClass() {
		super("in-range");
	}

	@Override
	public boolean matches(CssElement element, String value) {
		if (!isFormElement(element))
			return false;
		if (!hasAttributeValue(element, "type", "number"))
			return false;
		// A missing value attribute, or one that does not parse as an int, counts as in range.
		if (!element.hasAttribute("value"))
			return true;
		int min;
		int max;

		int number;

		String str = element.getAttribute("value");
		int[] parsed = new int[1];
		boolean failed = !IntFormatter.tryParse(str, parsed);
		number = parsed[0];
		if (failed)
			return true;
		// A missing or unparseable min or max leaves that side open. For example, value 5 with min
		// "a" and max 3 fails only because 5 > 3.
		if (element.hasAttribute("min")) {
			str = element.getAttribute("min");
			parsed = new int[1];
			failed = !IntFormatter.tryParse(str, parsed);
			min = parsed[0];
			if (failed)
				min = Integer.MIN_VALUE;
		} else {
			min = Integer.MIN_VALUE;
		}
		if (element.hasAttribute("max")) {
			str = element.getAttribute("max");
			parsed = new int[1];
			failed = !IntFormatter.tryParse(str, parsed);
			max = parsed[0];
			if (failed)
				max = Integer.MAX_VALUE;
		} else {
			max = Integer.MAX_VALUE;
		}
		return ((min <= number) && (number <= max));
	}
}
