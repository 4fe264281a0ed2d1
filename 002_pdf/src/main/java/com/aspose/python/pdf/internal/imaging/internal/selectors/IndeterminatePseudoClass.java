/*
 * Matches form elements whose indeterminate attribute, after StringHelper.normalize, equals "true"
 * or "1".
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

class IndeterminatePseudoClass extends FormPseudoClassSelector {
	public IndeterminatePseudoClass() {
		super("indeterminate");
	}

	@Override
	public boolean matches(CssElement element, String value) {
		if (!isFormElement(element))
			return false;
		// If the attribute is absent, or holds any other value, the element does not match.
		if (!element.hasAttribute("indeterminate"))
			return false;
		String str = StringHelper.normalize(element.getAttribute("indeterminate"));
		return (StringHelper.equals(str, "true") || StringHelper.equals(str, "1"));
	}
}
