/*
 * Matches an element whose parent is an element and that has no later element sibling with the
 * same tag name.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssResourceResolver;

class LastOfTypePseudoClass extends PseudoSelector2 {
	public LastOfTypePseudoClass() {
		super("last-of-type");
	}

	@Override
	public boolean matches(CssElement element, String namespace) {
		if (element.getParentNode() == null || element.getParentNode().getNodeType() != 1)
			return false;
		for (CssResourceResolver resolver = element.getNextSibling(); resolver != null; resolver = resolver
				.getNextSibling()) {
			// Only later element siblings whose tag name equals this one under StringHelper.equals
			// disqualify; siblings with other tags are ignored.
			if (resolver.getNodeType() == 1
					&& StringHelper.equals(((CssElement) resolver).getTagName(), element.getTagName()))
				return false;
		}
		return true;
	}
}
