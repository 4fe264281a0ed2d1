/*
 * Matches input elements whose non-empty value does not match the regular expression given in
 * their non-empty pattern attribute.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

class InvalidPseudoClass extends FormPseudoClassSelector {
	public InvalidPseudoClass() {
		super("invalid");
	}

	@Override
	public boolean matches(CssElement element, String value) {
		// An element that is not an input, or that has a missing or empty pattern or value, never
		// counts as invalid.
		if (!StringHelper.equalsUsing("input", element.getTagName(), (short) 5))
			return false;
		if (!element.hasAttribute("pattern"))
			return false;
		String str1 = element.getAttribute("pattern");
		if (StringHelper.isNullOrEmpty(str1))
			return false;
		if (!element.hasAttribute("value"))
			return false;
		String str2 = element.getAttribute("value");
		if (StringHelper.isNullOrEmpty(str2))
			return false;
		// A pattern that makes the regex engine throw a RuntimeException is treated as not
		// invalid.
		try {
			return !new RegexPattern(str1).match(str2).isSuccess();
		} catch (RuntimeException runtimeException) {
			return false;
		}
	}
}
