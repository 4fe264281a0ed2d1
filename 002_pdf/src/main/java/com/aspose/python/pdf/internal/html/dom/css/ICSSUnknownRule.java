/*
 * Adds no members to ICSSRule; it only gives such rules their own exposed interface name,
 * CSSUnknownRule.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "CSSUnknownRule")
public interface ICSSUnknownRule extends ICSSRule {
}
