package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGMPathElement interface corresponds to the 'mpath' element, the motion path of an animateMotion element.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGMPathElement")
public class SVGMPathElement extends SVGElement {
    public SVGMPathElement(ElementName name, Document doc) {
        super(name, doc);
        flags.set(Node.NodeFlags.NODE_NEVER_RENDERED, true);
    }
}
