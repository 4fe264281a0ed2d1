package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGSetElement interface corresponds to the 'set' element.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGSetElement")
public class SVGSetElement extends SVGAnimationElement {
    public SVGSetElement(ElementName name, Document doc) {
        super(name, doc);
    }
}
