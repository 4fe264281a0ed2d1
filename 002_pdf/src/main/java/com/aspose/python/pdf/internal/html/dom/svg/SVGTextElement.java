/*
 * Models the text element, a positioned text element whose node flags mark it as text content and
 * as graphics.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGTextElement interface corresponds to the 'text' element, which draws its text content.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGTextElement")
public class SVGTextElement extends SVGTextPositioningElement {
    public SVGTextElement(ElementName name, Document doc) {
        super(name, doc);
        // These two flags are set once this constructor finishes, whatever the intermediate base
        // classes did.
        flags.set(Node.NodeFlags.NODE_IS_TEXT_CONTENT, true);
        flags.set(Node.NodeFlags.NODE_IS_GRAPHICS, true);
    }
}
