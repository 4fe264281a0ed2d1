/*
 * Represents an SVG foreignObject element whose rectangle is four animated lengths read through
 * casting getters. The constructor marks it as a graphics node but, unlike SVGEllipseElement, not
 * as a shape node.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGForeignObjectElement")
public class SVGForeignObjectElement extends SVGGraphicsElement {
    /**
     * Each animator is bound to this element under its attribute name and gets the same extra
     * argument 1 as the ellipse's lengths. The getters cast to SVGAnimatedLength.
     */
    private final LengthAnimator x = new LengthAnimator(this, "x", 1);
    private final LengthAnimator y = new LengthAnimator(this, "y", 1);
    private final LengthAnimator width = new LengthAnimator(this, "width", 1);
    private final LengthAnimator height = new LengthAnimator(this, "height", 1);

    public SVGForeignObjectElement(ElementName name, Document doc) {
        super(name, doc);
        flags.set(Node.NodeFlags.NODE_IS_GRAPHICS, true);
    }

    @DOMNameAttribute(name = "x")
    public SVGAnimatedLength getX() {
        return (SVGAnimatedLength) x.getAnimatedValue();
    }

    @DOMNameAttribute(name = "y")
    public SVGAnimatedLength getY() {
        return (SVGAnimatedLength) y.getAnimatedValue();
    }

    @DOMNameAttribute(name = "width")
    public SVGAnimatedLength getWidth() {
        return (SVGAnimatedLength) width.getAnimatedValue();
    }

    @DOMNameAttribute(name = "height")
    public SVGAnimatedLength getHeight() {
        return (SVGAnimatedLength) height.getAnimatedValue();
    }
}
