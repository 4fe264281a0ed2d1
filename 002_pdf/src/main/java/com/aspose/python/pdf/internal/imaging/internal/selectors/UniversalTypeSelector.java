/*
 * The universal * selector with an optional namespace prefix. Its specificity and order are both
 * 0. With no prefix it matches every element.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.selectors.NamedSelector;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

class UniversalTypeSelector extends NamedSelector {
	public UniversalTypeSelector(String namespace) {
		super(namespace, null);
	}

	@Override
	public int getSpecificity() {
		return 0;
	}

	@Override
	public String getText() {
		// Writes "prefix|*" when a prefix is set, and plain "*" otherwise.
		if (getNamespacePrefix() != null)
			return StringHelper.format("{0}|*", new Object[] { getNamespacePrefix() });
		return "*";
	}

	@Override
	public int getOrder() {
		return 0;
	}

	@Override
	public boolean matches(CssElement element, String value) {
		if (getNamespacePrefix() != null) {
			// An empty prefix matches only elements with no namespace URI, and "*" matches any
			// element.
			if (getNamespacePrefix().length() == 0)
				return StringHelper.isNullOrEmpty(element.getNamespaceUri());
			if ("*".equals(getNamespacePrefix()))
				return true;
			// Any other prefix is looked up in the namespaces of the owner's style sheet. An
			// unknown prefix, or a missing owner or style sheet, matches nothing.
			if (getOwner() != null && getOwner().getStyleSheet() != null) {
				String str = getOwner().getStyleSheet().getNamespaces().lookup(getNamespacePrefix());
				if (str != null)
					return StringHelper.equals(str, element.getNamespaceUri());
			}
			return false;
		}
		return true;
	}
}
