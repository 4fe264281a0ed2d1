/*
 * Models the g group element and marks it in the node flags as both a container and a graphics
 * element.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGGElement interface corresponds to the 'g' element, a container that groups its children.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGGElement")
public class SVGGElement extends SVGGraphicsElement {
    public SVGGElement(ElementName name, Document doc) {
        super(name, doc);
        // Set after super returns, so both flags are added on top of whatever the base constructor
        // already set.
        flags.set(Node.NodeFlags.NODE_IS_CONTAINER, true);
        flags.set(Node.NodeFlags.NODE_IS_GRAPHICS, true);
    }
}
