/*
 * Exposes a spot light source as eight animated numbers: its position x, y and z; the point it
 * aims at, pointsAtX, pointsAtY and pointsAtZ; a specular exponent; and a limiting cone angle.
 * Each getter casts its float helper's animated value to SVGAnimatedNumber. Like the point light,
 * it implements no filter-primitive interface, so it has no subregion or result.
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

@DOMNameAttribute(name = "SVGFESpotLightElement")
public class SVGFESpotLightElement extends SVGElement {
    /**
     * The position and target fields are built with only this element and a name, with no third
     * string.
     */
    private final FloatAnimator x = new FloatAnimator(this, "x");
    private final FloatAnimator y = new FloatAnimator(this, "y");
    private final FloatAnimator z = new FloatAnimator(this, "z");
    private final FloatAnimator pointsAtX = new FloatAnimator(this, "pointsAtX");
    private final FloatAnimator pointsAtY = new FloatAnimator(this, "pointsAtY");
    private final FloatAnimator pointsAtZ = new FloatAnimator(this, "pointsAtZ");
    /**
     * These two pass "1" and "90" as a third string; "1" matches SVG's initial specularExponent.
     */
    private final FloatAnimator specularExponent = new FloatAnimator(this, "specularExponent", "1");
    private final FloatAnimator limitingConeAngle = new FloatAnimator(this, "limitingConeAngle", "90");

    public SVGFESpotLightElement(ElementName tag, Document document) {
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

    /**
     * Together with x, y and z, these give the light's direction, from its position toward the
     * pointsAt point.
     */
    @DOMNameAttribute(name = "pointsAtX")
    public SVGAnimatedNumber getPointsAtX() {
        return (SVGAnimatedNumber) pointsAtX.getAnimatedValue();
    }

    @DOMNameAttribute(name = "pointsAtY")
    public SVGAnimatedNumber getPointsAtY() {
        return (SVGAnimatedNumber) pointsAtY.getAnimatedValue();
    }

    @DOMNameAttribute(name = "pointsAtZ")
    public SVGAnimatedNumber getPointsAtZ() {
        return (SVGAnimatedNumber) pointsAtZ.getAnimatedValue();
    }

    @DOMNameAttribute(name = "specularExponent")
    public SVGAnimatedNumber getSpecularExponent() {
        return (SVGAnimatedNumber) specularExponent.getAnimatedValue();
    }

    /**
     * SVG gives limitingConeAngle in degrees.
     */
    @DOMNameAttribute(name = "limitingConeAngle")
    public SVGAnimatedNumber getLimitingConeAngle() {
        return (SVGAnimatedNumber) limitingConeAngle.getAnimatedValue();
    }
}
