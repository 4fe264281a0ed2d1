package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGStopElement interface corresponds to the 'stop' element, a color stop of a gradient.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGStopElement")
public class SVGStopElement extends SVGElement {
    public SVGStopElement(ElementName name, Document doc) {
        super(name, doc);
        flags.set(Node.NodeFlags.NODE_NEVER_RENDERED, true);
    }
}
