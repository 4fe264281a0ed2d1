/*
 * Declares a DOM-exposed element type that adds no members of its own, so all of its attributes
 * and behavior come from SVGComponentTransferFunctionElement.
 */
package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.SVGComponentTransferFunctionElement;

/**
 * Only this DOM name sets the type apart from the sibling Func subclasses, whose bodies are
 * otherwise identical.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGFEFuncAElement")
public class SVGFEFuncAElement extends SVGComponentTransferFunctionElement {

    /**
     * Passes the element name and owning document straight to the superclass and initializes
     * nothing else.
     */
    public SVGFEFuncAElement(ElementName name, Document doc) {
        super(name, doc);
    }
}
