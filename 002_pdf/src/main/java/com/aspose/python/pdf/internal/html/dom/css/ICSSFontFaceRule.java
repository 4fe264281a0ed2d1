package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * An @font-face rule: the descriptors of a font face.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "CSSFontFaceRule")
public interface ICSSFontFaceRule extends ICSSRule {
    @DOMNameAttribute(name = "style")
    ICSSStyleDeclaration getStyle();
}
