/*
 * Declares a style rule as a read-only selector text paired with its declaration block; unlike
 * ICSSPageRule, it declares no selector setter.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "CSSStyleRule")
public interface ICSSStyleRule extends ICSSRule {
	@DOMNameAttribute(name = "selectorText")
	String getSelectorText();
	
	@DOMNameAttribute(name = "style")
	ICSSStyleDeclaration getStyle();
}
