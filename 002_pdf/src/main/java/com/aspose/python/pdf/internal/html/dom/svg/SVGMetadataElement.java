/*
 * Models the metadata element and flags it as never rendered.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGMetadataElement interface corresponds to the 'metadata' element.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGMetadataElement")
public class SVGMetadataElement extends SVGElement {
    public SVGMetadataElement(ElementName name, Document doc) {
        super(name, doc);
        // Set after the base constructor runs; this is the only flag the class adds, and unlike g
        // it is not marked as a container.
        flags.set(Node.NodeFlags.NODE_NEVER_RENDERED, true);
    }
}
