package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * An @charset rule: the encoding of the style sheet.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "CSSCharsetRule")
public interface ICSSCharsetRule extends ICSSRule {
    @DOMNameAttribute(name = "encoding")
    String getEncoding();
}
