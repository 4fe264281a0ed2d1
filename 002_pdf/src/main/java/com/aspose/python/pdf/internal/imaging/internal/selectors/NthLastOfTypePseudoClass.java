/*
 * Configures NthPseudoClass with the name "nth-last-of-type(" and the flags false, false, unlike
 * nth-of-type's true, false.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.imaging.internal.selectors2.NthExpression;

class NthLastOfTypePseudoClass extends NthPseudoClass {
	public NthLastOfTypePseudoClass(NthExpression expression) {
		super(expression, "nth-last-of-type(", false, false);
	}
}
