/*
 * Models the animate element; it adds no state of its own and inherits everything from
 * SVGAnimationElement.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGAnimateElement interface corresponds to the 'animate' element.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAnimateElement")
public class SVGAnimateElement extends SVGAnimationElement {
    /**
     * Passes the name and owner document straight to the base and sets no node flags.
     */
    public SVGAnimateElement(ElementName name, Document doc) {
        super(name, doc);
    }
}
