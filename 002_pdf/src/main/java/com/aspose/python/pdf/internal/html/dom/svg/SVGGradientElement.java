/*
 * Holds the attributes shared by gradient elements: the href reference, gradientUnits,
 * gradientTransform and spreadMethod. Each one lives in its own animator, created with the element
 * and exposed through a DOM-named getter that returns the animator's animated value. Linear
 * gradient elements extend it with their endpoint attributes.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedTransformList;
import com.aspose.python.pdf.internal.svgattributes.KeywordAnimator;
import com.aspose.python.pdf.internal.svgenums.SpreadMethodAnimator;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;
import com.aspose.python.pdf.internal.svganimation.TransformListAnimator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGGradientElement")
public class SVGGradientElement extends SVGElement implements ISVGURIReference, ISVGUnitTypes {

    /**
     * Spread method codes exposed to the DOM: 0 marks an unknown value, and 1 to 3 stand for pad,
     * reflect and repeat.
     */
    @DOMNameAttribute(name = "SVG_SPREADMETHOD_UNKNOWN")
    public static final int SVG_SPREADMETHOD_UNKNOWN = 0;
    @DOMNameAttribute(name = "SVG_SPREADMETHOD_PAD")
    public static final int SVG_SPREADMETHOD_PAD = 1;
    @DOMNameAttribute(name = "SVG_SPREADMETHOD_REFLECT")
    public static final int SVG_SPREADMETHOD_REFLECT = 2;
    @DOMNameAttribute(name = "SVG_SPREADMETHOD_REPEAT")
    public static final int SVG_SPREADMETHOD_REPEAT = 3;

    /**
     * Registered as href with xlink:href as a further name; the default passed here is null,
     * unlike the image element's empty string.
     */
    private final StringAttribute href = new StringAttribute(this, "href", null, "xlink:href");

    /**
     * Falls back to the objectBoundingBox keyword when the attribute is absent.
     */
    private final KeywordAnimator gradientUnits = new KeywordAnimator(this, "gradientUnits", "objectBoundingBox");

    /**
     * Holds the gradient's own transform list, separate from the transform attribute of graphics
     * elements.
     */
    private final TransformListAnimator gradientTransform = new TransformListAnimator(this, "gradientTransform");

    /**
     * Built from the element alone, so its attribute name and default come from the animator
     * class.
     */
    private final SpreadMethodAnimator spreadMethod = new SpreadMethodAnimator(this);

    public SVGGradientElement(ElementName name, Document document) {
        super(name, document);
    }

    @Override
    public SVGAnimatedString getHref()
    {
        return (SVGAnimatedString) href.getAnimatedValue();
    }

    @DOMNameAttribute(name = "gradientUnits")
    public SVGAnimatedEnumeration getGradientUnits()
    {
        return (SVGAnimatedEnumeration) gradientUnits.getAnimatedValue();
    }

    @DOMNameAttribute(name = "gradientTransform")
    public SVGAnimatedTransformList getGradientTransform()
    {
        return (SVGAnimatedTransformList) gradientTransform.getAnimatedValue();
    }

    @DOMNameAttribute(name = "spreadMethod")
    public SVGAnimatedEnumeration getSpreadMethod()
    {
        return (SVGAnimatedEnumeration) spreadMethod.getAnimatedValue();
    }
}
