/*
 * Declares the CSSCounterStyleRule script interface, which adds one member to ICSSRule.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * An @counter-style rule: a named counter style.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "CSSCounterStyleRule")
public interface ICSSCounterStyleRule extends ICSSRule {
    /**
     * Exposed to scripts as name.
     */
    @DOMNameAttribute(name = "name")
    String getName();
}
