/*
 * Declares the script-visible media rule: its media list and nested rules, plus insertion and
 * deletion of nested rules by index.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "CSSMediaRule")
public interface ICSSMediaRule extends ICSSRule {
	@DOMNameAttribute(name = "media")
    IMediaList getMedia();
	
	@DOMNameAttribute(name = "cssRules")
    ICSSRuleList getCSSRules();
	
	/**
	 * Takes and returns a long index, whereas ICSSStyleSheet uses an int index.
	 */
	@DOMNameAttribute(name = "insertRule")
    long insertRule(String rule, long index);

    @DOMNameAttribute(name = "deleteRule")
    void deleteRule(long index);
}
