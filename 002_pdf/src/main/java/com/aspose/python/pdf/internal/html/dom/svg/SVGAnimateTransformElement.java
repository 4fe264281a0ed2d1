/*
 * Models the animateTransform element; all of its state and behavior are inherited from
 * SVGAnimationElement.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGAnimateTransformElement interface corresponds to the 'animateTransform' element.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAnimateTransformElement")
public class SVGAnimateTransformElement extends SVGAnimationElement {
    /**
     * Forwards the name and document unchanged; unlike the container or text elements, it sets no
     * node flags of its own.
     */
    public SVGAnimateTransformElement(ElementName name, Document doc) {
        super(name, doc);
    }
}
