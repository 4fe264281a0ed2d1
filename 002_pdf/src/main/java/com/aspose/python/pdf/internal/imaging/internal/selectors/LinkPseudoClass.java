/*
 * Matches elements whose upper-cased tag name is "A" and that carry a non-empty href attribute, so
 * both "a" and "A" qualify.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

class LinkPseudoClass extends PseudoSelector2 {
	public LinkPseudoClass() {
		super("link");
	}

	@Override
	public boolean matches(CssElement element, String namespace) {
		return (StringHelper.equals(StringHelper.toUpperCase(element.getTagName()), "A")
				&& element.hasAttribute("href") && !StringHelper.isNullOrEmpty(element.getAttribute("href")));
	}
}
