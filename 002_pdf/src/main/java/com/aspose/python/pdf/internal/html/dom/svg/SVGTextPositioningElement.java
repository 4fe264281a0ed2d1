package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGTextPositioningElement interface is the base of the text elements that position their characters (text, tspan).
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGTextPositioningElement")
public abstract class SVGTextPositioningElement extends SVGTextContentElement {
    public SVGTextPositioningElement(ElementName name, Document doc) {
        super(name, doc);
    }
}
