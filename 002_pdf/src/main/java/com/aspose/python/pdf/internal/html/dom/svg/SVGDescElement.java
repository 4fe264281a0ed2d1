package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGDescElement interface corresponds to the 'desc' element, a text description of its parent.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGDescElement")
public class SVGDescElement extends SVGElement {
    public SVGDescElement(ElementName name, Document doc) {
        super(name, doc);
        flags.set(Node.NodeFlags.NODE_NEVER_RENDERED, true);
    }
}
