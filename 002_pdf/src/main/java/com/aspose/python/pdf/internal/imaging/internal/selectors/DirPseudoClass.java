/*
 * Matches :dir(ltr), :dir(rtl) or :dir(auto). The element's direction comes from its own dir
 * attribute, else from the nearest ancestor element that has a valid one, and defaults to "auto".
 * An element whose direction resolves to "auto" also matches ltr.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.errors.InvalidArgumentException;

class DirPseudoClass extends FormPseudoClassSelector {
	private String direction;

	public DirPseudoClass(String direction) {
		super("dir(");

		// Only these three values are accepted; any other value, including null, throws
		// InvalidArgumentException.
		if (!"ltr".equals(direction) && !"rtl".equals(direction) && !"auto".equals(direction))
			throw new InvalidArgumentException(direction);
		this.direction = direction;
	}

	@Override
	public boolean matches(CssElement element, String value) {
		String str = resolveDirection(element);
		if (StringHelper.equals(str, this.direction))
			return true;
		// Because "auto" counts as ltr, :dir(ltr) matches elements with no direction set, while
		// :dir(rtl) does not.
		return (StringHelper.equals(str, "auto") && StringHelper.equals(this.direction, "ltr"));
	}

	// Uses the element's own valid dir attribute, otherwise inherits from the parent element.
	private static String resolveDirection(CssElement element) {
		if (element.hasAttribute("dir")) {
			String str = element.getAttribute("dir");
			if ("ltr".equals(str) || "rtl".equals(str) || "auto".equals(str))
				return str;
		}
		// A dir value outside the three is ignored and the search continues upward. For example,
		// dir="up" under a parent with dir="rtl" resolves to rtl. The search stops at a parent
		// whose node type is not 1.
		if (element.getParentNode() != null && element.getParentNode().getNodeType() == 1)
			return resolveDirection(TypeChecks.castTo(element.getParentNode(), CssElement.class));
		return "auto";
	}

	@Override
	public String toCssString() {
		// Produces text such as ":dir(rtl)".
		return StringHelper.format(":{0}{1})", new Object[]{"dir(", this.direction});
	}
}
