/*
 * Contract for a simple selector: its specificity, its text, a match test on an element with a
 * string argument, and an ordering value.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

public interface SimpleSelector {
	int getSpecificity();

	String getText();

	boolean matches(CssElement paramCssElement, String paramString);

	int getOrder();
}
