package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumber;
import com.aspose.python.pdf.internal.svganimation.FloatAnimator;

/**
 * The SVGFEDistantLightElement interface corresponds to the <feDistantLight> element.
 *
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGFEDistantLightElement")
public class SVGFEDistantLightElement extends SVGElement {

    /**
     * This class does not implement ISVGFilterPrimitiveStandardAttributes and keeps only azimuth
     * and elevation. Neither one is given a default string.
     */
    private final FloatAnimator azimuth = new FloatAnimator(this, "azimuth");

    private final FloatAnimator elevation = new FloatAnimator(this, "elevation");

    public SVGFEDistantLightElement(ElementName name, Document doc) {
        super(name, doc);
    }

    /**
     * An SVGAnimatedNumber corresponding to the azimuth attribute of the given element.
     */
    @DOMNameAttribute(name = "azimuth")
    public SVGAnimatedNumber getAzimuth() {
        return ((SVGAnimatedNumber) this.azimuth.getValue());
    }

    /**
     * An SVGAnimatedNumber corresponding to the elevation attribute of the given element.
     */
    @DOMNameAttribute(name = "elevation")
    public SVGAnimatedNumber getElevation() {
        return ((SVGAnimatedNumber) this.elevation.getValue());
    }
}
