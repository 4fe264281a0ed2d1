/*
 * Models the script element and flags it as never rendered.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGScriptElement interface corresponds to the 'script' element.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGScriptElement")
public class SVGScriptElement extends SVGElement {
    public SVGScriptElement(ElementName name, Document doc) {
        super(name, doc);
        // Only the never-rendered flag is set; neither the container nor the graphics flag is
        // added, so the element stays out of both groups.
        flags.set(Node.NodeFlags.NODE_NEVER_RENDERED, true);
    }
}
