/*
 * Declares two read-only accessors that return the previous and the next element sibling as
 * Element. There are no setters, so neither link can be changed through this interface.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * Properties: previousElementSibling, nextElementSibling
 */
@DOMObjectAttribute
@DOMNoInterfaceObjectAttribute
public interface INonDocumentTypeChildNode {
    @DOMNameAttribute(name = "previousElementSibling")
    Element getPreviousElementSibling();

    @DOMNameAttribute(name = "nextElementSibling")
    Element getNextElementSibling();
}
