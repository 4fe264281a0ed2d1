package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGDefsElement interface corresponds to the 'defs' element, which holds elements that are referenced, not drawn.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGDefsElement")
public class SVGDefsElement extends SVGGraphicsElement {
    public SVGDefsElement(ElementName name, Document doc) {
        super(name, doc);
        flags.set(Node.NodeFlags.NODE_IS_CONTAINER, true);
        flags.set(Node.NodeFlags.NODE_NEVER_RENDERED, true);
    }
}
