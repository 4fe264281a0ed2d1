/*
 * Contract for a selector: its node type, its CSS text, a match test on an element with a string
 * argument, and its specificity.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

public interface Selector2 {
	short getNodeType();

	String toCssString();

	boolean matches(CssElement paramCssElement, String paramString);

	int getSpecificity();
}
