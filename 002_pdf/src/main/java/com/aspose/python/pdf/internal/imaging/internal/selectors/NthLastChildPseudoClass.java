/*
 * Configures NthPseudoClass with the name "nth-last-child(" and the flags false, true, the reverse
 * of nth-child's first flag.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.imaging.internal.selectors2.NthExpression;

class NthLastChildPseudoClass extends NthPseudoClass {
	public NthLastChildPseudoClass(NthExpression expression) {
		super(expression, "nth-last-child(", false, true);
	}
}
