/*
 * Models the title element and flags it as never rendered.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGTitleElement interface corresponds to the 'title' element, the title of its parent.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGTitleElement")
public class SVGTitleElement extends SVGElement {
    public SVGTitleElement(ElementName name, Document doc) {
        super(name, doc);
        // Set after the base constructor returns and the only flag this class adds; like desc and
        // metadata, it is marked neither as a container nor as graphics.
        flags.set(Node.NodeFlags.NODE_NEVER_RENDERED, true);
    }
}
