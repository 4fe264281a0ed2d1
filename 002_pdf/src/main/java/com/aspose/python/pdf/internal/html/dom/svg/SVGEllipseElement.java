/*
 * Represents an SVG ellipse as four animated lengths, cx, cy, rx and ry, and marks itself as both
 * a shape node and a graphics node. equivalentPath turns the current animated values into a closed
 * path. It moves to (cx+rx, cy) and then draws arcs through (cx, cy+ry), (cx-rx, cy) and (cx,
 * cy-ry), back to the start.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoAbs;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGEllipseElement")
public class SVGEllipseElement extends SVGGeometryElement {
    /**
     * Each length animator is bound to its attribute name. The getters cast the animated values to
     * SVGAnimatedLength.
     */
    private final LengthAnimator cx = new LengthAnimator(this, "cx", 1);
    private final LengthAnimator cy = new LengthAnimator(this, "cy", 1);
    private final LengthAnimator rx = new LengthAnimator(this, "rx", 1);
    private final LengthAnimator ry = new LengthAnimator(this, "ry", 1);

    public SVGEllipseElement(ElementName name, Document doc) {
        super(name, doc);
        flags.set(Node.NodeFlags.NODE_IS_SHAPE, true);
        flags.set(Node.NodeFlags.NODE_IS_GRAPHICS, true);
    }

    @DOMNameAttribute(name = "cx")
    public SVGAnimatedLength getCx() {
        return (SVGAnimatedLength) cx.getAnimatedValue();
    }

    @DOMNameAttribute(name = "cy")
    public SVGAnimatedLength getCy() {
        return (SVGAnimatedLength) cy.getAnimatedValue();
    }

    @DOMNameAttribute(name = "rx")
    public SVGAnimatedLength getRx() {
        return (SVGAnimatedLength) rx.getAnimatedValue();
    }

    @DOMNameAttribute(name = "ry")
    public SVGAnimatedLength getRy() {
        return (SVGAnimatedLength) ry.getAnimatedValue();
    }
    
    @Override
    public SVGPathSegList equivalentPath() {
        // Animated values are read rather than base values, so the path follows any running
        // animation. Each arc uses radii rx and ry, rotation 0, large-arc false and sweep true,
        // and covers one quarter. Example: cx=10, cy=20, rx=5, ry=3 gives a move to (15,20), then
        // arcs to (10,23), (5,20), (10,17) and back to (15,20).
        GenericList segments = new GenericList();
        segments.addItem(new SVGPathSegMovetoAbs(getCx().getAnimVal().getValue() + getRx().getAnimVal().getValue(), getCy().getAnimVal().getValue()));
        segments.addItem(new SVGPathSegArcAbs(getCx().getAnimVal().getValue(), getCy().getAnimVal().getValue() + getRy().getAnimVal().getValue(), getRx().getAnimVal().getValue(), getRy().getAnimVal().getValue(), 0, false, true));
        segments.addItem(new SVGPathSegArcAbs(getCx().getAnimVal().getValue() - getRx().getAnimVal().getValue(), getCy().getAnimVal().getValue(), getRx().getAnimVal().getValue(), getRy().getAnimVal().getValue(), 0, false, true));
        segments.addItem(new SVGPathSegArcAbs(getCx().getAnimVal().getValue(), getCy().getAnimVal().getValue() - getRy().getAnimVal().getValue(), getRx().getAnimVal().getValue(), getRy().getAnimVal().getValue(), 0, false, true));
        segments.addItem(new SVGPathSegArcAbs(getCx().getAnimVal().getValue() + getRx().getAnimVal().getValue(), getCy().getAnimVal().getValue(), getRx().getAnimVal().getValue(), getRy().getAnimVal().getValue(), 0, false, true));
        return new SVGPathSegList(segments);
    }

}
