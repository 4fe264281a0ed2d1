/*
 * Document-level mixin with no interface object of its own. It adds a lookup of the override style
 * declaration for an element and a pseudo-element to the sheet list of IDocumentStyle.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNoInterfaceObjectAttribute
public interface IDocumentCSS extends IDocumentStyle {

    @DOMNameAttribute(name = "getOverrideStyle")
    ICSSStyleDeclaration getOverrideStyle(Element element, String pseudoElement);
}
