/*
 * Represents an SVG filter element: an href reference, two unit keywords and a filter region. Each
 * is backed by an animator bound to this element and read through a getter that casts the animated
 * value to its DOM type. Unlike SVGCursorElement, it implements ISVGUnitTypes and none of the
 * conditional tests.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.svgattributes.KeywordAnimator;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGFilterElement")
public class SVGFilterElement extends SVGElement implements ISVGURIReference, ISVGUnitTypes {
    /**
     * Read from "href", with "xlink:href" also given for the same attribute.
     */
    private final StringAttribute href = new StringAttribute(this, "href", null, "xlink:href");
    /**
     * Region coordinates are relative to the bounding box by default, while primitive values
     * default to user space.
     */
    private final KeywordAnimator filterUnits = new KeywordAnimator(this, "filterUnits", "objectBoundingBox");
    private final KeywordAnimator primitiveUnits = new KeywordAnimator(this, "primitiveUnits", "userSpaceOnUse");
    /**
     * The defaults make the region 10% larger on every side. x=-10% with width=120% spans from
     * -10% to 110% of the box width, and y and height work the same way.
     */
    private final LengthAnimator x = new LengthAnimator(this, "x", "-10%");
    private final LengthAnimator y = new LengthAnimator(this, "y", "-10%");
    private final LengthAnimator width = new LengthAnimator(this, "width", "120%");
    private final LengthAnimator height = new LengthAnimator(this, "height", "120%");

    public SVGFilterElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @Override
    public SVGAnimatedString getHref() {
        return (SVGAnimatedString) href.getAnimatedValue();
    }

    @DOMNameAttribute(name = "filterUnits")
    public SVGAnimatedEnumeration getFilterUnits() {
        return (SVGAnimatedEnumeration) filterUnits.getAnimatedValue();
    }

    @DOMNameAttribute(name = "primitiveUnits")
    public SVGAnimatedEnumeration getPrimitiveUnits() {
        return (SVGAnimatedEnumeration) primitiveUnits.getAnimatedValue();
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
