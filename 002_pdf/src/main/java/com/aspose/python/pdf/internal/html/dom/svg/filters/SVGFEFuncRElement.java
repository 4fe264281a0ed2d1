/*
 * Adds nothing to the inherited component-transfer-function behaviour: it gives this element type
 * its own class and the DOM name set by the annotation, and all attribute handling comes from
 * SVGComponentTransferFunctionElement.
 */
package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.SVGComponentTransferFunctionElement;

@DOMObjectAttribute

@DOMNameAttribute(name = "SVGFEFuncRElement")
public class SVGFEFuncRElement extends SVGComponentTransferFunctionElement {
    public SVGFEFuncRElement(ElementName tag, Document document) {
        super(tag, document);
    }
}
