/*
 * Extends the generic style sheet with CSS content: its rule list, an owner rule that may be null,
 * and index-based insertion and deletion of top-level rules.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "CSSStyleSheet")
public interface ICSSStyleSheet extends IStyleSheet {
	@DOMNameAttribute(name = "ownerRule")
    @DOMNullableAttribute
    ICSSRule getOwnerRule();
	
	@DOMNameAttribute(name = "cssRules")
    ICSSRuleList getCSSRules();

    /**
     * Takes an int index but returns a long.
     */
    @DOMNameAttribute(name = "insertRule")
    long insertRule(String rule, int index);

    @DOMNameAttribute(name = "deleteRule")
    void deleteRule(int index);
	
}
