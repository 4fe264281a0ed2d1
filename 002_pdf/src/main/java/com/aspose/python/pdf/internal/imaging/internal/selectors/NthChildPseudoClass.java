/*
 * Configures NthPseudoClass with the name "nth-child(" and the flags true, true; the other nth
 * variants differ only in name and flags.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.imaging.internal.selectors2.NthExpression;

class NthChildPseudoClass extends NthPseudoClass {
	public NthChildPseudoClass(NthExpression expression) {
		super(expression, "nth-child(", true, true);
	}
}
