/*
 * Configures NthPseudoClass with the name "nth-of-type(" and the flags true, false; the last flag
 * is false for both type-based variants.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.imaging.internal.selectors2.NthExpression;

class NthOfTypePseudoClass extends NthPseudoClass {
	public NthOfTypePseudoClass(NthExpression expression) {
		super(expression, "nth-of-type(", true, false);
	}
}
