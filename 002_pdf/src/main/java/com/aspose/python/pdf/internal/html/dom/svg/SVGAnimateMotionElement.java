/*
 * Models the animateMotion element, adding nothing to SVGAnimationElement beyond its own script
 * name.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGAnimateMotionElement interface corresponds to the 'animateMotion' element.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAnimateMotionElement")
public class SVGAnimateMotionElement extends SVGAnimationElement {
    /**
     * Only forwards the name and document to the base constructor; any flags come from the base
     * classes.
     */
    public SVGAnimateMotionElement(ElementName name, Document doc) {
        super(name, doc);
    }
}
