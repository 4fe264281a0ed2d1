/*
 * Represents an embedded image as a graphics element placed by four length attributes, together
 * with preserveAspectRatio and an href reference. Each value lives in an animator built with the
 * element. getBBox in SVGGraphicsElement reads the animated x, y, width and height directly.
 * Because the constructor marks the node as graphics, containers include it in their bounding box
 * unions when it is rendered.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedPreserveAspectRatio;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.PreserveAspectRatioAnimator;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGImageElement")
public class SVGImageElement extends SVGGraphicsElement implements ISVGURIReference {

    /**
     * These four lengths feed getBBox in SVGGraphicsElement, which uses their animated values with
     * no transform applied.
     */
    private final LengthAnimator x = new LengthAnimator(this, "x", 1);

    private final LengthAnimator y = new LengthAnimator(this, "y", 1);

    private final LengthAnimator width = new LengthAnimator(this, "width", 1);

    private final LengthAnimator height = new LengthAnimator(this, "height", 1);

    /**
     * Holds the image's preserveAspectRatio value; the animator is built from the element alone,
     * so its attribute name and default come from the animator class.
     */
    private final PreserveAspectRatioAnimator preserveAspectRatio = new PreserveAspectRatioAnimator(this);

    /**
     * Registered as href with xlink:href as a further name, and defaults to an empty string rather
     * than the null used by gradients.
     */
    private final StringAttribute href = new StringAttribute(this, "href", "", "xlink:href");

    public SVGImageElement(ElementName name, Document document) {
        super(name, document);
        // Without this flag, container bounding boxes would skip the image, since only children
        // that are flagged graphics and rendered are unioned.
        flags.updateFlag(Node.NodeFlags.NODE_IS_GRAPHICS, true);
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

    @DOMNameAttribute(name = "preserveAspectRatio")
    public SVGAnimatedPreserveAspectRatio getPreserveAspectRatio() {
        return (SVGAnimatedPreserveAspectRatio) preserveAspectRatio.getAnimatedValue();
    }

    @Override
    public SVGAnimatedString getHref() {
        return (SVGAnimatedString) href.getAnimatedValue();
    }
}
