/*
 * Mixin for elements, with no interface object of its own, that exposes the element's inline
 * declaration block as the style property.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNoInterfaceObjectAttribute
public interface IElementCSSInlineStyle {

    @DOMNameAttribute(name = "style")
    ICSSStyleDeclaration getStyle();
}
