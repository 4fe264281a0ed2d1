package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGTSpanElement interface corresponds to the 'tspan' element, a run of text within a text element.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGTSpanElement")
public class SVGTSpanElement extends SVGTextPositioningElement {
    public SVGTSpanElement(ElementName name, Document doc) {
        super(name, doc);
        flags.set(Node.NodeFlags.NODE_IS_TEXT_CONTENT, true);
    }
}
