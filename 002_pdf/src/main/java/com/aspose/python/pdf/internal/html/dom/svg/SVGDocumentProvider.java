/*
 * Declares the GetSVGDocument contract that returns an SVGDocument, marked so that no DOM
 * interface object is created for it.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;

@DOMNoInterfaceObjectAttribute
@DOMNameAttribute(name = "GetSVGDocument")
public interface SVGDocumentProvider {
    @DOMNameAttribute(name = "getSVGDocument")
    SVGDocument getSVGDocument();
}
