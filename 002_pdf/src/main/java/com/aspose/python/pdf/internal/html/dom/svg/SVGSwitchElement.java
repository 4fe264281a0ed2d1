package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGSwitchElement interface corresponds to the 'switch' element, which renders the first of its children whose conditions hold.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGSwitchElement")
public class SVGSwitchElement extends SVGGraphicsElement {
    public SVGSwitchElement(ElementName name, Document doc) {
        super(name, doc);
        flags.set(Node.NodeFlags.NODE_IS_CONTAINER, true);
        flags.set(Node.NodeFlags.NODE_IS_GRAPHICS, true);
    }
}
