/*
 * Common contract for every CSS rule: a numeric kind, its text in readable and writable form, and
 * the sheet and rule that contain it. AbstractCSSRule implements the kind and both parents and
 * builds equality on the text.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "CSSRule")
public interface ICSSRule {
	@DOMNameAttribute(name = "type")
    short getType();
	
	@DOMNameAttribute(name = "cssText")
    String getCSSText();
	
	@DOMNameAttribute(name = "cssText")
    void setCSSText(String value);
	
	@DOMNameAttribute(name = "parentStyleSheet")
    ICSSStyleSheet getParentStyleSheet();
	
	@DOMNameAttribute(name = "parentRule")
    ICSSRule getParentRule();
}
