/*
 * Exposes a point light source's position as three animated numbers, x, y and z. It does not
 * implement the filter-primitive attribute interface, so x and y here are plain numbers, not
 * lengths as on the primitives. Each getter casts its float helper's animated value to
 * SVGAnimatedNumber.
 */
package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumber;
import com.aspose.python.pdf.internal.svganimation.FloatAnimator;

@DOMObjectAttribute

@DOMNameAttribute(name = "SVGFEPointLightElement")
public class SVGFEPointLightElement extends SVGElement {
    /**
     * Built with only this element and a name, with no third string argument.
     */
    private final FloatAnimator x = new FloatAnimator(this, "x");
    private final FloatAnimator y = new FloatAnimator(this, "y");
    private final FloatAnimator z = new FloatAnimator(this, "z");

    public SVGFEPointLightElement(ElementName tag, Document document) {
        super(tag, document);
    }

    @DOMNameAttribute(name = "x")
    public SVGAnimatedNumber getX() {
        return (SVGAnimatedNumber) x.getAnimatedValue();
    }

    @DOMNameAttribute(name = "y")
    public SVGAnimatedNumber getY() {
        return (SVGAnimatedNumber) y.getAnimatedValue();
    }

    @DOMNameAttribute(name = "z")
    public SVGAnimatedNumber getZ() {
        return (SVGAnimatedNumber) z.getAnimatedValue();
    }
}
