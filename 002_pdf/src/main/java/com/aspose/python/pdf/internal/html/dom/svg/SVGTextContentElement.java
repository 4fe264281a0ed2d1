/*
 * Serves as the abstract base of the text elements and marks every subclass instance as both text
 * content and graphics in its node flags.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGTextContentElement interface is the base of the elements that render text.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGTextContentElement")
public abstract class SVGTextContentElement extends SVGGraphicsElement {
    public SVGTextContentElement(ElementName name, Document doc) {
        super(name, doc);
        // Set in this constructor, so each subclass has both flags before its own constructor body
        // runs.
        flags.set(Node.NodeFlags.NODE_IS_TEXT_CONTENT, true);
        flags.set(Node.NodeFlags.NODE_IS_GRAPHICS, true);
    }
}
