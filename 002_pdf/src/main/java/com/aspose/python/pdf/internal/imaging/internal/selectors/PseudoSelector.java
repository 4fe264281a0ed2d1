/*
 * A Selector2 that also reports a namespace string.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

public interface PseudoSelector extends Selector2 {
	String getNamespace();
}
