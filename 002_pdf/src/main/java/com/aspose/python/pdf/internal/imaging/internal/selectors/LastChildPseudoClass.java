/*
 * Matches an element whose parent is an element (node type 1) and that has no later sibling of
 * node type 1.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssResourceResolver;

class LastChildPseudoClass extends PseudoSelector2 {
	public LastChildPseudoClass() {
		super("last-child");
	}

	@Override
	public boolean matches(CssElement element, String namespace) {
		if (element.getParentNode() == null || element.getParentNode().getNodeType() != 1)
			return false;
		// Later siblings of any other node type, such as text, are stepped over.
		for (CssResourceResolver resolver = element.getNextSibling(); resolver != null; resolver = resolver
				.getNextSibling()) {
			if (resolver.getNodeType() == 1)
				return false;
		}
		return true;
	}
}
