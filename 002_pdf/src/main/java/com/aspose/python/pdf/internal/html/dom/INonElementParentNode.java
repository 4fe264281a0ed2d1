/*
 * Declares one lookup, getElementById, which takes an id string and returns an Element.
 * DOMNullableAttribute marks that result as possibly null, so callers must check it.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;

/**
 * Methods: getElementById
 */
@DOMNoInterfaceObjectAttribute
public interface INonElementParentNode {
    @DOMNameAttribute(name = "getElementById")
    @DOMNullableAttribute
    Element getElementById(String elementId);
}
