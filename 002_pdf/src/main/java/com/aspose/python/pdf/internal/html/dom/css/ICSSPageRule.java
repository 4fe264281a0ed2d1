/*
 * Declares a page rule with a readable and writable selector text and a style declaration.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "CSSPageRule")
public interface ICSSPageRule extends ICSSRule {
	@DOMNameAttribute(name = "selectorText")
    String getSelectorText();

	/**
	 * Shares the exposed name with the getter, so both accessors form one selectorText property.
	 */
	@DOMNameAttribute(name = "selectorText")
	void setSelectorText(String value);

	@DOMNameAttribute(name = "style")
    ICSSStyleDeclaration getStyle();
}
