package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * One keyframe of an @keyframes rule: its key selector and declarations.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "CSSKeyframeRule")
public interface ICSSKeyframeRule extends ICSSRule {
    @DOMNameAttribute(name = "keyText")
    String getKeyText();

    @DOMNameAttribute(name = "style")
    ICSSStyleDeclaration getStyle();
}
