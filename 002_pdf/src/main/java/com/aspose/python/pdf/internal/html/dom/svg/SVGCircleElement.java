package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.geometry2.PathShapeFactory;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;

/**
 * This interface corresponds to the ‘circle’ element. This class corresponds to
 * the ‘circle’ element. It inherits all properties from its parent
 * SVGGeometryElement.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGCircleElement")
public class SVGCircleElement extends SVGGeometryElement {

    public SVGCircleElement(ElementName tagName, Document owner) {
        super(tagName, owner);
        // Marks the circle as both a shape and a graphics element.
        flags.setFlag(Node.NodeFlags.NODE_IS_SHAPE, true);
        flags.setFlag(Node.NodeFlags.NODE_IS_GRAPHICS, true);
    }

    /**
     * When cx is absent it defaults to "0". The same holds for cy and r.
     */
    private final LengthAnimator cxPropertyMaker = new LengthAnimator(this, "cx", "0", 1);

    /**
     * Corresponds to attribute ‘cx’ on the given ‘circle’ element. Its value must
     * be an SVGAnimatedLength object that corresponds to the ‘cx’ attribute on the
     * given ‘circle’ element. On getting, it must return an SVGAnimatedLength
     * object that corresponds to the ‘cx’ attribute on the given ‘circle’ element.
     * Changes to the ‘cx’ attribute are reflected in the DOM and vice versa.
     */
    @DOMNameAttribute(name = "cx")
    public SVGAnimatedLength getCx() {
        return (SVGAnimatedLength) cxPropertyMaker.getValue();
    }

    private final LengthAnimator cyPropertyMaker = new LengthAnimator(this, "cy", "0", 1);

    /**
     * Corresponds to attribute ‘cy’ on the given ‘circle’ element. Its value must
     * be an SVGAnimatedLength object that corresponds to the ‘cy’ attribute on the
     * given ‘circle’ element. On getting, it must return an SVGAnimatedLength
     * object that corresponds to the ‘cy’ attribute on the given ‘circle’ element.
     * Changes to the ‘cy’ attribute are reflected in the DOM and vice versa.
     */
    @DOMNameAttribute(name = "cy")
    public SVGAnimatedLength getCy() {
        return (SVGAnimatedLength) cyPropertyMaker.getValue();
    }

    private final LengthAnimator rPropertyMaker = new LengthAnimator(this, "r", "0", true, 1);

    /**
     * Corresponds to attribute ‘r’ on the given ‘circle’ element. This is the
     * radius of the circle. Its value must be an SVGAnimatedLength object that
     * corresponds to the ‘r’ attribute on the given ‘circle’ element. On getting,
     * it must return an SVGAnimatedLength object that corresponds to the ‘r’
     * attribute on the given ‘circle’ element. Changes to the ‘r’ attribute are
     * reflected in the DOM and vice versa.
     */
    @DOMNameAttribute(name = "r")
    public SVGAnimatedLength getR() {
        return (SVGAnimatedLength) rPropertyMaker.getValue();
    }

    @Override
    public SVGPathSegList equivalentPath() {
        // Reads animVal rather than baseVal, so the path follows the current animated geometry.
        // Example: cx=10, cy=20, r=5 gives a circle path centred at (10, 20) with radius 5. With
        // all three attributes absent, the values are 0, 0 and 0.
        float cx = getCx().getAnimVal().getValue();
        float cy = getCy().getAnimVal().getValue();
        float r = getR().getAnimVal().getValue();
        return PathShapeFactory.circlePath(cx, cy, r);
    }

}
